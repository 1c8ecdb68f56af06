/*
 * Immutable pair with no equals override, so two keys with the same name are still different
 * objects.
 */
package app.cache;

/**
 * A named setting; defaultValue is its value wherever none is set. Non-zero means on.
 */
public final class ConfigKey {
    public final String name;
    public final long defaultValue;

    public ConfigKey(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
