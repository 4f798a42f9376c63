/*
 * Holds an immutable snapshot of one satellite. All seven values are set once in the constructor
 * and are only read back through the getters, so a new instance is needed for each status update.
 * Units and ranges are passed through exactly as the caller supplies them.
 */
package com.talrirex.minenavi.location;

/**
 * 一颗卫星的状态 (由 GnssStatus 得到)
 */
public class GpsSatellite {
    private final boolean hasEphemeris;
    private final boolean hasAlmanac;
    private final boolean usedInFix;
    private final int prn;
    private final float snr;
    private final float elevation;
    private final float azimuth;

    public GpsSatellite(boolean hasEphemeris, boolean hasAlmanac, boolean usedInFix, int prn, float snr, float elevation, float azimuth) {
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.usedInFix = usedInFix;
        this.prn = prn;
        this.snr = snr;
        this.elevation = elevation;
        this.azimuth = azimuth;
    }

    public boolean hasEphemeris() {
        return hasEphemeris;
    }

    public boolean hasAlmanac() {
        return hasAlmanac;
    }

    public boolean usedInFix() {
        return usedInFix;
    }

    public int getPrn() {
        return prn;
    }

    public float getSnr() {
        return snr;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }
}
