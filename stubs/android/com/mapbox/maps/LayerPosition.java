// Stands in for the Mapbox Maps SDK's LayerPosition (not the real SDK; no rendering).
package com.mapbox.maps;

/**
 * Where a new layer goes in the style: just above the layer {@code above}, else just below the
 * layer {@code below}, else at index {@code at}; with all three null, on top.
 */
public final class LayerPosition {
    final String above;
    final String below;
    final Integer at;

    public LayerPosition(String above, String below, Integer at) {
        this.above = above;
        this.below = below;
        this.at = at;
    }
}
