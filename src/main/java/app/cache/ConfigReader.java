/*
 * Answers on/off questions from a flat map with string keys.
 */
package app.cache;

import java.util.Map;

/**
 * Settings per cache: the value set for a cache key and setting name ("cacheKey/name"), else the
 * setting's default.
 */
public final class ConfigReader {
    private final Map<String, Long> values;

    public ConfigReader(Map<String, Long> values) {
        this.values = values;
    }

    public boolean isEnabled(String cacheKey, ConfigKey key) {
        // For cache "maps" the lookup key is "maps/history_deduplication"; a stored 0 turns a
        // setting off even when its default is on.
        Long value = values.get(cacheKey + "/" + key.name);
        return (value != null ? value : key.defaultValue) != 0;
    }
}
