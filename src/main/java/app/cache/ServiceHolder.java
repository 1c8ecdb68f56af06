/*
 * Keeps one ConfigReader, fixed at construction, for code that holds the service to reach.
 */
package app.cache;

/**
 * The service behind an ApiService, holding the settings its caches read.
 */
public final class ServiceHolder {
    public final ConfigReader config;

    public ServiceHolder(ConfigReader config) {
        this.config = config;
    }
}
