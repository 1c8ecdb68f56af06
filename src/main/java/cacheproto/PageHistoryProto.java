/*
 * Pairs a page number with an unchangeable list of its history timestamps, filled through
 * newBuilder and the static setters.
 */
package cacheproto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page's history timestamps, in seconds.
 */
public final class PageHistoryProto extends Message {
    public int page;
    public List<Long> timestamps = Collections.emptyList();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new PageHistoryProto());
    }

    public static void setPage(PageHistoryProto entry, int page) {
        entry.page = page;
    }

    public static void setTimestamps(PageHistoryProto entry, List<Long> timestamps) {
        // Copies the list and wraps it read-only, so changing the caller's list later does not
        // alter the entry.
        entry.timestamps = Collections.unmodifiableList(new ArrayList<>(timestamps));
    }
}
