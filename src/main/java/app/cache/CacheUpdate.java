/*
 * Immutable value object: every field is final and set once by the constructor. Boxed Boolean and
 * Long give each optional part a null state, while the key and the two clearing switches are plain
 * primitives reached through getters.
 */
package app.cache;

/**
 * One change to a page of a file cache. Each null field leaves that part of the page as it is;
 * the timestamps are in milliseconds.
 */
public final class CacheUpdate {
    private final int key;
    public final Boolean visited;
    public final Boolean pinned;
    public final Long timestamp;
    public final Long historyTimestamp;
    /**
     * The two clearing switches are independent of each other and of historyTimestamp, and the
     * constructor accepts any combination.
     */
    private final boolean clearsHistory;
    private final boolean clearsHistoryWhenFlagged;

    public CacheUpdate(int key, Boolean visited, Boolean pinned, Long timestamp, Long historyTimestamp,
            boolean clearsHistory, boolean clearsHistoryWhenFlagged) {
        this.key = key;
        this.visited = visited;
        this.pinned = pinned;
        this.timestamp = timestamp;
        this.historyTimestamp = historyTimestamp;
        this.clearsHistory = clearsHistory;
        this.clearsHistoryWhenFlagged = clearsHistoryWhenFlagged;
    }

    public int getKey() {
        return key;
    }

    /** The page's history is cleared before this update's timestamp is added. */
    public boolean clearsHistory() {
        return clearsHistory;
    }

    /** As clearsHistory, but only where HISTORY_DEDUPLICATION is on for the cache. */
    public boolean clearsHistoryWhenFlagged() {
        return clearsHistoryWhenFlagged;
    }
}
