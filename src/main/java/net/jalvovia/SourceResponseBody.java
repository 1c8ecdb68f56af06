/*
 * OkHttp response body that returns, unchanged, the content type, length and source it was built
 * with.
 */
package net.jalvovia;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

public final class SourceResponseBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final okio.BufferedSource source;

    public SourceResponseBody(MediaType contentType, long contentLength, okio.BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        // OkHttp reads -1 here as an unknown length.
        return this.contentLength;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public okio.BufferedSource source() {
        // Every call returns the same source, so bytes read through one call are gone for the
        // next.
        return this.source;
    }
}
