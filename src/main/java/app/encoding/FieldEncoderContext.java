/*
 * Each add method takes a field descriptor and a value, may throw IOException, and returns a
 * FieldEncoderContext, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface FieldEncoderContext {
    FieldEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    FieldEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    FieldEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
