/*
 * OkHttp request body that sends contentLength bytes of a byte array, starting at offset, under
 * the given media type. The array is held by reference and is not copied.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType contentType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(MediaType contentType, int contentLength, byte[] content, int offset) {
        super();
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        // The value is widened to long. It equals the number of bytes writeTo sends, and OkHttp
        // uses it as the Content-Length.
        return (long) this.contentLength;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Example: offset 4 and contentLength 10 send content[4] through content[13].
        sink.write(this.content, this.offset, this.contentLength);
    }
}
