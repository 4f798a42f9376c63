// Stands in for the Mapbox Maps SDK's TileCacheBudget (not the real SDK; no rendering).
package com.mapbox.maps;

/**
 * How much tile cache a source may use. Nothing is cached here, as no tile is fetched.
 */
public final class TileCacheBudget {
    private final TileCacheBudgetInMegabytes megabytes;

    public TileCacheBudget(TileCacheBudgetInMegabytes megabytes) {
        this.megabytes = megabytes;
    }
}
