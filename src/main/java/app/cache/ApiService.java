/*
 * Carries one service reference, set at construction and typed only as Object.
 */
package app.cache;

/**
 * The owner of the file caches; service is its ServiceHolder.
 */
public final class ApiService {
    public final Object service;

    public ApiService(Object service) {
        this.service = service;
    }
}
