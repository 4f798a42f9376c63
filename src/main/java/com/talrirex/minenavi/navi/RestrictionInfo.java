/*
 * Carries a vehicle's restriction limits (height, width, weight, payload, axle weight and axle
 * count) plus a flag telling whether restriction info is present, as a mutable holder whose fields
 * are all set through its constructor. toString labels it VehicleInfo and prints every field.
 */
package com.talrirex.minenavi.navi;

public class RestrictionInfo {
    public float height;
    public int weight;
    public float width;
    public int payload;
    public int axelWeight;
    public int axelCount;
    public boolean hasRestrictionInfo;

    public RestrictionInfo(float height, int weight, float width, int payload, int axelWeight, int axelCount,
            boolean hasRestrictionInfo) {
        this.height = height;
        this.weight = weight;
        this.width = width;
        this.payload = payload;
        this.axelWeight = axelWeight;
        this.axelCount = axelCount;
        this.hasRestrictionInfo = hasRestrictionInfo;
    }

    @Override
    public String toString() {
        return "VehicleInfo [height=" + this.height + ", weight=" + this.weight + ", width=" + this.width + ", payload="
                + this.payload + ", axelWeight=" + this.axelWeight + ", axelCount=" + this.axelCount + ", hasRestriction ="
                + this.hasRestrictionInfo + "]";
    }
}
