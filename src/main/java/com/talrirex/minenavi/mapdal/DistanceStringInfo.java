/*
 * Pairs a display string for a distance with an integer unit code, and toString prints both for
 * logging.
 */
package com.talrirex.minenavi.mapdal;

public final class DistanceStringInfo {
    public int unit;
    public String distanceString;

    private DistanceStringInfo(int unit, String distanceString) {
        this.unit = unit;
        this.distanceString = distanceString;
    }

    public String toString() {
        return "DistanceStringInfo [unit=" + unit + ", distanceString="
                + distanceString + "]";
    }
}
