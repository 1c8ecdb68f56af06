package cacheproto;

/**
 * A file cache's saved entry: its id, whether it was started anew (complete), the state it was
 * restored from (storedState, null when none) and its state now.
 */
public final class CacheEntryProto extends Message {
    public int cacheId;
    public boolean complete;
    public CacheStateProto storedState;
    public CacheStateProto state;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CacheEntryProto());
    }

    public static void setCacheId(CacheEntryProto entry, int cacheId) {
        entry.cacheId = cacheId;
    }

    public static void setComplete(CacheEntryProto entry, boolean complete) {
        entry.complete = complete;
    }

    public static void setStoredState(CacheEntryProto entry, CacheStateProto storedState) {
        entry.storedState = storedState;
    }

    public static void setState(CacheEntryProto entry, CacheStateProto state) {
        entry.state = state;
    }
}
