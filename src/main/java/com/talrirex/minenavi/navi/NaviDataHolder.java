/*
 * Holds the latest session, progress, smooth-position and TMC data of a navigation run. Each
 * private setter creates its object on first use and then overwrites that same object's fields
 * through its set method, so one instance per kind is reused across updates. A field stays null
 * until its setter runs once. The setters are private and nothing in the shown Java code calls
 * them.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

class NaviDataHolder {
    /**
     * Null until setNaviSessionData first runs; after that the same object is updated in place.
     */
    protected NaviSessionData naviSessionData;
    protected NaviProgressData naviProgressData;
    protected SmoothNaviData smoothNaviData;
    protected TmcSections tmcSections;

    private void setNaviProgressData(int currentSegment, int routeLength, int currentDistance,
                                     long tripStartTime, int tripTime, int remainingTime,
                                     Rect boundingBox) {
        // Created only once; later calls mutate the existing object, so anyone holding a reference
        // to it sees each new update.
        if (naviProgressData == null) {
            naviProgressData = new NaviProgressData();
        }

        naviProgressData.set(currentSegment, routeLength, currentDistance, tripStartTime, tripTime,
                remainingTime, boundingBox);
    }

    /**
     * Passes every argument straight to NaviSessionData.set, including the maneuver array and its
     * size, without checking that they agree.
     */
    private void setNaviSessionData(int route, int session, short result, float progress,
                                    int reason, int guidanceVersion, String fromName, String toName,
                                    String destName, boolean waypointsChanged,
                                    boolean isAutoZoomEnabled, int distanceToDest, int timeToDest,
                                    int roadSuffix, int limitedSpeed, int speedCamera,
                                    boolean wetconditions, int nMSpeedCamera, int ntrafflight,
                                    String sText, String vText, int segmentIndex,
                                    int maneuverIndex, Maneuver[] maneuverArray, int size) {
        if (naviSessionData == null) {
            naviSessionData = new NaviSessionData();
        }

        naviSessionData.set(route, session, result, progress, reason, guidanceVersion, fromName,
                toName, destName, waypointsChanged, isAutoZoomEnabled, distanceToDest, timeToDest,
                roadSuffix, limitedSpeed, speedCamera, wetconditions, nMSpeedCamera, ntrafflight,
                sText, vText, segmentIndex, maneuverIndex, maneuverArray, size);
    }

    private void setSmoothNaviData(int segmentIndex, int ptIndex, float ptX, float ptY,
                                   float bearing, double timestamp) {
        // Same reuse rule: the first call creates the object and later calls overwrite its
        // segment, point, bearing and timestamp.
        if (smoothNaviData == null) {
            smoothNaviData = new SmoothNaviData();
        }

        smoothNaviData.set(segmentIndex, ptIndex, ptX, ptY, bearing, timestamp);
    }

    private void setTmcSections(int[] sections, int[] congestStatuses) {
        // The two arrays go to TmcSections.set together and are not compared in length here.
        if (tmcSections == null) {
            tmcSections = new TmcSections();
        }

        tmcSections.set(sections, congestStatuses);
    }

    public NaviDataHolder() {
    }
}
