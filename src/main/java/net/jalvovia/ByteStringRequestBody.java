package net.jalvovia;

import l8.t_2;
import l8.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class ByteStringRequestBody extends z_2 {
    public final t_2 contentType;
    public final y8.h_2 content;

    /**
     * The length is taken from content on each call rather than stored.
     */
    @Override
    public long a() {
        return this.content.c();
    }

    public ByteStringRequestBody(t_2 contentType, y8.h_2 content) {
        super();
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public t_2 b() {
        return this.contentType;
    }

    /**
     * The whole content is written in one call.
     */
    @Override
    public void c(y8.f_2 sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        sink.q(this.content);
    }
}
