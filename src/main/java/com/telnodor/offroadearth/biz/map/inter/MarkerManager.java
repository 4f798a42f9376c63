/*
 * Toggles add-mark, measure, route and home states, and reports whether marker clicks are allowed.
 */
package com.telnodor.offroadearth.biz.map.inter;

public interface MarkerManager {
    void setAddMarkPointMode(boolean on);

    void setMeasureMode(boolean on);
    void setRouteMode(boolean on);

    void setHome(boolean b);

    boolean isMarkerClickAllowed();
}
