package net.jalvovia;

import l8.t_2;
import l8.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayRequestBody extends z_2 {
    public final t_2 contentType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(t_2 contentType, int contentLength, byte[] content, int offset) {
        super();
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    /**
     * The reported length is contentLength widened to long, not content.length.
     */
    @Override
    public long a() {
        return (long) this.contentLength;
    }

    @Override
    public t_2 b() {
        return this.contentType;
    }

    /**
     * This writes content[offset, offset + contentLength). The caller must keep that range inside
     * the array.
     */
    @Override
    public void c(y8.f_2 sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        sink.g(this.content, this.offset, this.contentLength);
    }
}
