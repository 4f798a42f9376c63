// Stands in for the Mapbox Maps SDK's AsyncOperationResultCallback (not the real SDK; no rendering).
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

/**
 * Receives the outcome of an asynchronous operation such as MapboxMap.clearData.
 */
public interface AsyncOperationResultCallback {
    void run(Expected<String, Void> result);
}
