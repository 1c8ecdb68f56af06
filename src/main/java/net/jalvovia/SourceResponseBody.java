package net.jalvovia;

import l8.b0_2;
import l8.t_2;

/**
 * This holds the values it was given. contentLength and source are returned exactly as passed in.
 */
public final class SourceResponseBody extends b0_2 {
    public final t_2 contentType;
    public final long contentLength;
    public final y8.g_2 source;

    public SourceResponseBody(t_2 contentType, long contentLength, y8.g_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long c() {
        return this.contentLength;
    }

    @Override
    public t_2 f() {
        return this.contentType;
    }

    @Override
    public y8.g_2 j() {
        return this.source;
    }
}
