package app.cache;

import cacheproto.FlagRegistry;

/**
 * Shared instance. Each get() reads the registry again, casts the value to int and boxes it.
 */
public final class FlagSupplier implements ValueSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        // Reading the key makes sure its holder class is initialized.
        ConfigKey configKey = ConfigKeys.INT_FLAG;
        return Integer.valueOf((int) FlagRegistry.INSTANCE.get().value());
    }
}
