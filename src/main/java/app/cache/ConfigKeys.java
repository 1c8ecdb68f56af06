/*
 * Shared ConfigKey constants, both defaulting to 0, which ConfigReader treats as off; the private
 * constructor blocks instances.
 */
package app.cache;

/**
 * The settings the cache reads.
 */
public final class ConfigKeys {
    /** When on for a cache, a page's history keeps each timestamp once. Off by default. */
    public static final ConfigKey HISTORY_DEDUPLICATION = new ConfigKey("history_deduplication", 0);
    /** The numeric flag FlagSupplier serves from the flag registry. */
    public static final ConfigKey INT_FLAG = new ConfigKey("int_flag", 0);

    private ConfigKeys() {
    }
}
