/*
 * Holds one immutable long. A new value means a new FlagRegistry set into INSTANCE, which
 * FeatureFlags.load reads.
 */
package cacheproto;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The numeric flag's current value. INSTANCE holds the flags in force; a change replaces them as a
 * whole, so a reader never sees half of one.
 */
public final class FlagRegistry {
    /**
     * Starts at 0 until something sets another instance.
     */
    public static final AtomicReference<FlagRegistry> INSTANCE = new AtomicReference<>(new FlagRegistry(0));

    private final long value;

    public FlagRegistry(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }
}
