/*
 * OkHttp request body that sends one whole okio ByteString under the given media type.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class ByteStringRequestBody extends RequestBody {
    public final MediaType contentType;
    public final okio.ByteString content;

    @Override
    public long contentLength() {
        // The ByteString's size, widened to long, equals the number of bytes writeTo sends.
        return this.content.size();
    }

    public ByteStringRequestBody(MediaType contentType, okio.ByteString content) {
        super();
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // ByteString is immutable, so every call writes the same bytes and the body can be written
        // again.
        sink.write(this.content);
    }
}
