/*
 * Plain mutable record for one trajectory sample: three integer coordinates, a short heading,
 * integer accumulations and kappa values, and a byte lastUsePoint. The constructor sets all of
 * them, and they can be read or written directly.
 */
package com.talrirex.minenavi.map;

class HdTrajectoryItem {
    public int hdPoint3Dx;
    public int hdPoint3Dy;
    public int hdPoint3Dz;
    public short heading;
    public int accumulations;
    public int kappa;
    public byte lastUsePoint;

    public HdTrajectoryItem(int hdPoint3Dx, int hdPoint3Dy, int hdPoint3Dz, short heading, int accumulations, int kappa, byte lastUsePoint) {
        this.hdPoint3Dx = hdPoint3Dx;
        this.hdPoint3Dy = hdPoint3Dy;
        this.hdPoint3Dz = hdPoint3Dz;
        this.heading = heading;
        this.accumulations = accumulations;
        this.kappa = kappa;
        this.lastUsePoint = lastUsePoint;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, so a new field must also be added to this
        // string.
        return "HdTrajectoryItem{hdPoint3Dx=" + this.hdPoint3Dx + ", hdPoint3Dy=" + this.hdPoint3Dy + ", hdPoint3Dz=" + this.hdPoint3Dz + ", heading=" + this.heading + ", accumulations=" + this.accumulations + ", kappa=" + this.kappa + ", lastUsePoint=" + this.lastUsePoint + '}';
    }
}
