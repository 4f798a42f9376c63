// Stands in for the Mapbox Maps SDK's com.mapbox.common.Cancelable (not the real SDK; no rendering).
package com.mapbox.common;

/**
 * Handle to a subscription or an operation; cancel() ends it.
 */
public interface Cancelable {
    void cancel();
}
