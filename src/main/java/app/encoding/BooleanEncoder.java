package app.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Writes a boolean as it is. */
final class BooleanEncoder implements ValueEncoder<Boolean> {
    static final BooleanEncoder instance = new BooleanEncoder();

    @Override
    public void encode(Boolean value, ValueEncoderContext context) throws IOException {
        context.add(value.booleanValue());
    }
}
