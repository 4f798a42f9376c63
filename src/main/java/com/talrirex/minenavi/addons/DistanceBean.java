/*
 * Holds a distance as two strings, a value and its unit, in public fields. toString prints both
 * values in quotes.
 */
package com.talrirex.minenavi.addons;

public class DistanceBean {
    public String distanceValue;
    public String distanceUnit;

    public DistanceBean(String distanceValue, String distanceUnit) {
        this.distanceValue = distanceValue;
        this.distanceUnit = distanceUnit;
    }

    @Override
    public String toString() {
        return "DistanceBean{" +
                "distanceValue='" + distanceValue + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                '}';
    }
}
