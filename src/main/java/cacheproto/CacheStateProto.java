/*
 * Holds a cache's page state as a message whose four lists are set only through the static setters
 * below. newBuilder wraps a fresh, empty instance. Each setter takes the message to write, copies
 * the given list and wraps the copy read-only, so neither the caller nor a later reader can change
 * it in place.
 */
package cacheproto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A file cache's pages: pinned and visited pages as bit-set words, each page's latest timestamp
 * and each page's history. Lists are copied in, so later changes to the source do not show here.
 */
public final class CacheStateProto extends Message {
    /**
     * Each list starts as the shared empty list, so an unset field reads as empty, never null.
     */
    public List<Long> pinned = Collections.emptyList();
    public List<Long> visited = Collections.emptyList();
    public List<PageTimestampProto> timestamps = Collections.emptyList();
    public List<PageHistoryProto> history = Collections.emptyList();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CacheStateProto());
    }

    public static void setPinned(CacheStateProto state, List<Long> pinned) {
        state.pinned = Collections.unmodifiableList(new ArrayList<>(pinned));
    }

    public static void setVisited(CacheStateProto state, List<Long> visited) {
        state.visited = Collections.unmodifiableList(new ArrayList<>(visited));
    }

    public static void setTimestamps(CacheStateProto state, List<PageTimestampProto> timestamps) {
        state.timestamps = Collections.unmodifiableList(new ArrayList<>(timestamps));
    }

    public static void setHistory(CacheStateProto state, List<PageHistoryProto> history) {
        state.history = Collections.unmodifiableList(new ArrayList<>(history));
    }
}
