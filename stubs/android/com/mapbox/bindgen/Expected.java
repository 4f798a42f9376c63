// Stands in for the Mapbox Maps SDK's com.mapbox.bindgen.Expected (not the real SDK; no rendering).
package com.mapbox.bindgen;

/**
 * Result of an asynchronous operation: an error, or else a value. The app's callbacks do not read it.
 */
public final class Expected<E, V> {
    private final E error;
    private final V value;

    public Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }
}
