/*
 * Holds cache state for one cache key and turns it into protocol messages. The state is made of
 * pinned and visited flags in two BitSets, the latest timestamp per key and a timestamp history
 * per key. mergeUpdate folds one CacheUpdate into these structures. toProto later copies them into
 * a CacheEntryProto whose nested CacheStateProto carries the bitsets, timestamps and history. The
 * first constructor starts an empty state marked complete; the second rebuilds a state from stored
 * parts, marks it incomplete and keeps a stored proto that toProto passes back as the stored
 * state.
 */
package app.cache;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cacheproto.FeatureFlags;

public final class FileCacheState {
    /**
     * Stored state given to the second constructor; the first constructor leaves it null, and
     * toProto copies it into the entry only when it is non-null.
     */
    public cacheproto.CacheStateProto proto;
    /**
     * Key to Long; mergeUpdate keeps only the largest value seen per key, after dividing by 1000.
     */
    public Map timestamps;
    /**
     * Key to a list of Longs, each already divided by 1000; toProto sorts each list in place
     * before copying it.
     */
    public Map history;
    /**
     * Both bitsets are indexed by the update key, and mergeUpdate sets or clears a bit only when
     * the update carries a value for it.
     */
    public BitSet pinned;
    public BitSet visited;
    /**
     * True for a state built empty, false for one rebuilt from stored parts; toProto writes it
     * into the entry unchanged.
     */
    public boolean complete;
    public String cacheKey;
    public final ApiService owner;

    /**
     * Assembles the entry in three steps: first the id and complete flag, then the stored proto if
     * any, and last a freshly built CacheStateProto from the live fields, attached through
     * setState. cacheId is written as given.
     */
    public final cacheproto.CacheEntryProto toProto(int cacheId) {
        cacheproto.MessageBuilder messageBuilder = cacheproto.CacheEntryProto.newBuilder();
        // Before every setter the builder's message is made writable again if it was already built.
        if (messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        cacheproto.CacheEntryProto.setCacheId((cacheproto.CacheEntryProto) messageBuilder.instance, cacheId);
        boolean completeRead = this.complete;
        if (messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        cacheproto.CacheEntryProto.setComplete((cacheproto.CacheEntryProto) messageBuilder.instance, completeRead);
        cacheproto.CacheStateProto proto = this.proto;
        if (proto != null) {
            if (messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            cacheproto.CacheEntryProto.setStoredState((cacheproto.CacheEntryProto) messageBuilder.instance, proto);
        }
        cacheproto.MessageBuilder messageBuilder2 = cacheproto.CacheStateProto.newBuilder();
        // BitSetUtils.toList converts each bitset into the list stored in the pinned or visited
        // field.
        List list = BitSetUtils.toList(this.pinned);
        if (messageBuilder2.isBuilt) {
            messageBuilder2.copyOnWrite();
            messageBuilder2.isBuilt = false;
        }
        cacheproto.CacheStateProto.setPinned((cacheproto.CacheStateProto) messageBuilder2.instance, list);
        List list2 = BitSetUtils.toList(this.visited);
        if (messageBuilder2.isBuilt) {
            messageBuilder2.copyOnWrite();
            messageBuilder2.isBuilt = false;
        }
        cacheproto.CacheStateProto.setVisited((cacheproto.CacheStateProto) messageBuilder2.instance, list2);
        Map map = this.timestamps;
        ArrayList arrayList = null;
        // A null timestamps map leaves the timestamps field unset, while an empty map sets it to
        // an empty list.
        if (map != null) {
            ArrayList arrayList2 = new ArrayList<cacheproto.PageTimestampProto>(map.size());
            for (Integer key : (Set<Integer>) this.timestamps.keySet()) {
                int page = key;
                Long timestamp2 = (Long) this.timestamps.get(key);
                // Keys whose value is null are skipped, so the list can be shorter than the map;
                // for example, {3→10, 5→null} yields one entry, for page 3.
                if (timestamp2 != null) {
                    cacheproto.MessageBuilder messageBuilder3 = cacheproto.PageTimestampProto.newBuilder();
                    if (messageBuilder3.isBuilt) {
                        messageBuilder3.copyOnWrite();
                        messageBuilder3.isBuilt = false;
                    }
                    cacheproto.PageTimestampProto.setPage((cacheproto.PageTimestampProto) messageBuilder3.instance, page);
                    long timestamp3 = timestamp2;
                    if (messageBuilder3.isBuilt) {
                        messageBuilder3.copyOnWrite();
                        messageBuilder3.isBuilt = false;
                    }
                    cacheproto.PageTimestampProto.setTimestamp((cacheproto.PageTimestampProto) messageBuilder3.instance, timestamp3);
                    arrayList2.add((cacheproto.PageTimestampProto) messageBuilder3.build());
                }
            }
            arrayList = arrayList2;
        }
        if (arrayList != null) {
            if (messageBuilder2.isBuilt) {
                messageBuilder2.copyOnWrite();
                messageBuilder2.isBuilt = false;
            }
            cacheproto.CacheStateProto.setTimestamps((cacheproto.CacheStateProto) messageBuilder2.instance, arrayList);
        }
        Map map2 = this.history;
        List list3;
        // Unlike timestamps, a null history map still sets the history field, to an empty list.
        if (map2 == null) {
            list3 = Collections.emptyList();
        } else {
            ArrayList arrayList3 = new ArrayList<cacheproto.PageHistoryProto>(map2.size());
            for (Integer next : (Set<Integer>) this.history.keySet()) {
                cacheproto.MessageBuilder messageBuilder4 = cacheproto.PageHistoryProto.newBuilder();
                int i = next;
                if (messageBuilder4.isBuilt) {
                    messageBuilder4.copyOnWrite();
                    messageBuilder4.isBuilt = false;
                }
                cacheproto.PageHistoryProto.setPage((cacheproto.PageHistoryProto) messageBuilder4.instance, i);
                List list4 = (List) this.history.get(next);
                if (list4 != null) {
                    // Sorting changes the stored list itself, so the field stays in ascending
                    // order after this call. A key with a null list still gets a history message,
                    // carrying only its page.
                    Collections.sort(list4);
                    if (messageBuilder4.isBuilt) {
                        messageBuilder4.copyOnWrite();
                        messageBuilder4.isBuilt = false;
                    }
                    cacheproto.PageHistoryProto.setTimestamps((cacheproto.PageHistoryProto) messageBuilder4.instance, list4);
                }
                arrayList3.add((cacheproto.PageHistoryProto) messageBuilder4.build());
            }
            list3 = arrayList3;
        }
        if (messageBuilder2.isBuilt) {
            messageBuilder2.copyOnWrite();
            messageBuilder2.isBuilt = false;
        }
        cacheproto.CacheStateProto.setHistory((cacheproto.CacheStateProto) messageBuilder2.instance, list3);
        if (messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        // messageBuilder2 is built only here, after every state field has been set, so the entry
        // receives the finished state.
        cacheproto.CacheEntryProto.setState((cacheproto.CacheEntryProto) messageBuilder.instance, (cacheproto.CacheStateProto) messageBuilder2.build());
        return (cacheproto.CacheEntryProto) messageBuilder.build();
    }

    /**
     * Applies one update at the key from getKey(). Each part is applied only when the update
     * carries it, so absent parts leave existing state alone.
     */
    public final void mergeUpdate(CacheUpdate cacheUpdate) {
        int update = cacheUpdate.getKey();
        Boolean bool = cacheUpdate.visited;
        if (bool != null) {
            this.visited.set(update, bool.booleanValue());
        }
        Boolean bool2 = cacheUpdate.pinned;
        if (bool2 != null) {
            this.pinned.set(update, bool2.booleanValue());
        }
        if (cacheUpdate.timestamp != null) {
            Long l = (Long) this.timestamps.get(update);
            // Integer division truncates: 1999 becomes 1 and 2000 becomes 2. The new value
            // replaces the stored one only if it is strictly larger, so an older or equal update
            // never lowers it.
            long j = cacheUpdate.timestamp / 1000L;
            if (l == null || j > ((long) l)) {
                this.timestamps.put(update, j);
            }
        }
        if (cacheUpdate.historyTimestamp != null) {
            List list = (List) this.history.get(update);
            // The first history value for a key creates that key's list.
            if (list == null) {
                list = new ArrayList<>();
                this.history.put(update, list);
            }
            // Clearing runs before the append, so a clearing update leaves the list holding just
            // its own value.
            if (cacheUpdate.clearsHistory()) {
                list.clear();
            }
            FeatureFlags.load();
            ConfigReader configReader = ((ServiceHolder) this.owner.service).config;
            String str = this.cacheKey;
            ConfigKey configKey = ConfigKeys.HISTORY_DEDUPLICATION;
            // A second clear applies only while HISTORY_DEDUPLICATION is enabled for this cacheKey
            // and the update asks for it.
            if (configReader.isEnabled(str, configKey) && cacheUpdate.clearsHistoryWhenFlagged()) {
                list.clear();
            }
            FeatureFlags.load();
            boolean dedupe = ((ServiceHolder) this.owner.service).config.isEnabled(this.cacheKey, configKey);
            // Same truncating division as for timestamps. With the flag on, a value already in the
            // list is not added again, so [5] plus 5999 stays [5]; with it off, duplicates
            // accumulate.
            Long l2 = cacheUpdate.historyTimestamp / 1000L;
            if (!dedupe || !list.contains(l2)) {
                list.add(l2);
            }
        }
    }

    /**
     * Starts empty and complete, with mutable ArrayMaps so mergeUpdate can add keys.
     */
    public FileCacheState(ApiService apiService, String cacheKey) {
        this.owner = apiService;
        this.cacheKey = cacheKey;
        this.complete = true;
        this.pinned = new BitSet();
        this.visited = new BitSet();
        this.timestamps = new ArrayMap<>();
        this.history = new ArrayMap<>();
    }

    /**
     * Keeps the given bitsets and timestamps map by reference, so later mergeUpdate calls change
     * those same objects.
     */
    public FileCacheState(ApiService apiService, String cacheKey, cacheproto.CacheStateProto cacheStateProto, BitSet pinned, BitSet visited, Map timestamps, Map latestHistory) {
        this.owner = apiService;
        this.cacheKey = cacheKey;
        this.pinned = pinned;
        this.visited = visited;
        this.timestamps = timestamps;
        this.history = new ArrayMap<>();
        // latestHistory holds one Long per key, and each becomes a one-element list. For example,
        // {4→7} gives history {4→[7]}, which later appends extend.
        Iterator it = latestHistory.keySet().iterator();
        while (it.hasNext()) {
            Integer next = (Integer) it.next();
            List list = new ArrayList();
            list.add((Long) latestHistory.get(next));
            this.history.put(next, list);
        }
        // Marked incomplete; toProto reports this flag and returns cacheStateProto as the stored
        // state.
        this.complete = false;
        this.proto = cacheStateProto;
    }
}
