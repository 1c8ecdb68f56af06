/*
 * Holds a one-method function type and the encoding named proto for the event store's use.
 */
package persistence;

import com.google.android.datatransport.Encoding;

/**
 * The transport event store's step over a query's cursor (transport-runtime's SQLiteEventStore
 * keeps its own Function interface package-private) and the encoding its events are stored in.
 */
public final class EventStore {
    /**
     * Built once from its name and shared by all callers.
     */
    public static final Encoding ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    public interface Function<T, U> {
        U apply(T input);
    }
}
