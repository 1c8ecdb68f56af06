/*
 * Has one abstract method, so a lambda can implement it; its results are untyped.
 */
package app.cache;

/**
 * Hands out a setting's current value each time it is asked.
 */
public interface ValueSupplier {
    Object get();
}
