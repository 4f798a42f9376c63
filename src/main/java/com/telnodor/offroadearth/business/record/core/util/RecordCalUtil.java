/*
 * Maps a distance to a minimum-distance value through fixed brackets with strict upper bounds.
 */
package com.telnodor.offroadearth.business.record.core.util;

public class RecordCalUtil {

    public static double getMinDistance(double distance) {
        // Example: 5.0 skips this check and returns 200/10 = 20.0; exactly 3.0 also returns 20.0;
        // 50.0 or more returns 200.0.
        if (distance < 3d) return 60 / 10d;
        if (distance < 10d) return 200 / 10d;
        if (distance < 20d) return 400 / 10d;
        if (distance < 50d) return 1000 / 10d;
        return 2000 / 10d;
    }
}
