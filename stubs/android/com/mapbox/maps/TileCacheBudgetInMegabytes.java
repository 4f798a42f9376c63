// Stands in for the Mapbox Maps SDK's TileCacheBudgetInMegabytes (not the real SDK; no rendering).
package com.mapbox.maps;

public final class TileCacheBudgetInMegabytes {
    private final long size;

    public TileCacheBudgetInMegabytes(long size) {
        this.size = size;
    }
}
