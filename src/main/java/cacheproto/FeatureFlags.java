/*
 * Gives callers the current FlagRegistry without reaching into its AtomicReference themselves.
 */
package cacheproto;

/**
 * Access to the feature flags in force.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The flags in force; reading them makes sure the registry is set up first. */
    public static FlagRegistry load() {
        return FlagRegistry.INSTANCE.get();
    }
}
