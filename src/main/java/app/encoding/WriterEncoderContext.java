package app.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;


/**
 * Writes one value as JSON for StreamEncoder: strings, numbers, booleans, arrays, collections and
 * maps directly; other types through the encoders the configuration holds (an object encoder
 * writes the fields of a JSON object, a value encoder a single value); a type with neither goes to
 * the default encoder. Null fields are left out when the configuration ignores null values.
 */
final class WriterEncoderContext implements FieldEncoderContext, ObjectEncoderContext, ValueEncoderContext {
    public final Writer writer;
    private final JsonWriter json;
    private final Map<Class<?>, ObjectEncoder<?>> encoders;
    private final Map<Class<?>, ValueEncoder<?>> simpleEncoders;
    private final ObjectEncoder<Object> defaultEncoder;
    private final boolean ignoreNullValues;

    WriterEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> encoders, Map<Class<?>, ValueEncoder<?>> simpleEncoders,
                         ObjectEncoder<Object> defaultEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.encoders = encoders;
        this.simpleEncoders = simpleEncoders;
        this.defaultEncoder = defaultEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes the value; inline writes an object's fields into the object already open. */
    @SuppressWarnings("unchecked")
    WriterEncoderContext add(Object value, boolean inline) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                return add((byte[]) value);
            }
            json.beginArray();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                add(java.lang.reflect.Array.get(value, i), false);
            }
            json.endArray();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object element : (Collection<?>) value) {
                add(element, false);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else if (simpleEncoders.containsKey(value.getClass())) {
            ((ValueEncoder<Object>) simpleEncoders.get(value.getClass())).encode(value, this);
        } else {
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) encoders.get(value.getClass());
            if (!inline) {
                json.beginObject();
            }
            (encoder != null ? encoder : defaultEncoder).encode(value, this);
            if (!inline) {
                json.endObject();
            }
        }
        return this;
    }

    void close() throws IOException {
        json.flush();
    }

    private WriterEncoderContext field(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        json.name(name);
        return add(value, false);
    }

    @Override
    public WriterEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException {
        return field(field.name, value);
    }

    @Override
    public WriterEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        return field(field.name, value);
    }

    @Override
    public WriterEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        return field(field.name, value);
    }

    @Override
    public WriterEncoderContext addObject(FieldDescriptor field, Object value) throws IOException {
        return field(field.name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        return field(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return field(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return field(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return field(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return field(name, value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, Object value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, float value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, double value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, int value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, long value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(com.google.firebase.encoders.FieldDescriptor field, boolean value) throws IOException {
        return field(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        return add(value, true);
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        throw new EncodingException("Nested contexts are not written here; add the object instead: " + name);
    }

    @Override
    public ObjectEncoderContext nested(com.google.firebase.encoders.FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public WriterEncoderContext add(byte[] value) throws IOException {
        json.value(value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
        return this;
    }
}
