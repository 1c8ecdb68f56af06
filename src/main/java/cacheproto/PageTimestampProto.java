/*
 * Pairs a page number with one timestamp. Both start at 0 until their static setters write them
 * onto the given entry.
 */
package cacheproto;

/**
 * A page's latest timestamp, in seconds.
 */
public final class PageTimestampProto extends Message {
    public int page;
    public long timestamp;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new PageTimestampProto());
    }

    public static void setPage(PageTimestampProto entry, int page) {
        entry.page = page;
    }

    public static void setTimestamp(PageTimestampProto entry, long timestamp) {
        entry.timestamp = timestamp;
    }
}
