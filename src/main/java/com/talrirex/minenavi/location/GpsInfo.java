/*
 * Holds one position fix as plain public fields: a validity flag, integer longitude, latitude and
 * altitude, hop, ori, speed and an optional DateTime. The public constructor yields an invalid,
 * all-zero fix with no time. The private constructors fill every field through the matching set
 * overload, and the longer one also builds a fresh DateTime from six short parts.
 */
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.DateTime;

public final class GpsInfo {
    public boolean valid;      // true for valid, false for invalid.
    public int longitude;
    public int latitude;
    public int altitude;
    public int hop;
    public int ori;
    public int speed;
    /**
     * Stays null unless the thirteen-argument set overload runs; the seven-argument overload
     * leaves any earlier value in place.
     */
    public DateTime dateTime;


    public GpsInfo() {
        valid = false;
        longitude = 0;
        latitude = 0;
        altitude = 0;
        hop = 0;
        ori = 0;
        speed = 0;
        dateTime = null;
    }

    private void set(boolean valid, int longitude, int latitude, int altitude,
                    int horiDilu, int ori, int speed) {
        this.valid = valid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.hop = horiDilu;
        this.ori = ori;
        this.speed = speed;
    }

    private void set(boolean valid, int longitude, int latitude, int altitude,
                    int horiDilu, int ori, int speed, short year, short mon,
                    short day, short hour, short min, short sec) {
        this.valid = valid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.hop = horiDilu;
        this.ori = ori;
        this.speed = speed;
        this.dateTime = new DateTime(year, mon, day, hour, min, sec);
    }

    private GpsInfo(boolean valid, int longitude, int latitude, int altitude,
                    int horiDilu, int ori, int speed) {
        set(valid, longitude, latitude, altitude, horiDilu, ori, speed);
    }

    private GpsInfo(boolean valid, int longitude, int latitude, int altitude,
                    int horiDilu, int ori, int speed, short year, short mon, short day,
                    short hour, short min, short sec) {
        set(valid, longitude, latitude, altitude, horiDilu, ori, speed, year,
                mon, day, hour, min, sec);
    }

    @Override
    public String toString() {
        // Omits dateTime, so two fixes that differ only in time print the same text.
        return "GpsInfo [valid=" + valid + ", longitude=" + longitude
                + ", latitude=" + latitude + ", altitude=" + altitude
                + ", hop=" + hop + ", ori=" + ori + ", speed=" + speed + "]";
    }

}
