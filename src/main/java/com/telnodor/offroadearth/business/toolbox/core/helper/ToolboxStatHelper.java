/*
 * Gives the toolbox UI one static call per user action, each recording a fixed action label
 * through the shared ToolboxStatManager instance; there is no state here.
 */
package com.telnodor.offroadearth.business.toolbox.core.helper;

import stat2.ToolboxStatManager;

public class ToolboxStatHelper {

    /**
     * Runs when a tool is chosen in the toolbox. Each method sends only its own constant label, so
     * a renamed label shows up as a separate action in the stats.
     */
    public static void onCoordSelected() {
        ToolboxStatManager.getInstance().logAction("coordinate");
    }

    public static void onMeasureDistanceSelected() {
        ToolboxStatManager.getInstance().logAction("measureDistance");
    }

    public static void onMeasureAreaSelected() {
        ToolboxStatManager.getInstance().logAction("measureArea");
    }

    public static void onScaleBarSelected() {
        ToolboxStatManager.getInstance().logAction("scaleBar");
    }

    public static void onCompassSelected() {
        ToolboxStatManager.getInstance().logAction("compass");
    }

    public static void onPopup() {
        ToolboxStatManager.getInstance().logAction("popup");
    }

    /**
     * The share variants use the base tool label plus a "Share" suffix.
     */
    public static void onCoordShare() {
        ToolboxStatManager.getInstance().logAction("coordinateShare");
    }

    public static void onMeasureDistanceShare() {
        ToolboxStatManager.getInstance().logAction("measureDistanceShare");
    }

    public static void onMeasureAreaShare() {
        ToolboxStatManager.getInstance().logAction("measureAreaShare");
    }

    public static void onCoordClick() {
        ToolboxStatManager.getInstance().logAction("coordinateClick");
    }

    /**
     * The "Add" variants use the base measure label plus an "Add" suffix.
     */
    public static void onMeasureDistanceAdd() {
        ToolboxStatManager.getInstance().logAction("measureDistanceAdd");
    }

    public static void onMeasureAreaAdd() {
        ToolboxStatManager.getInstance().logAction("measureAreaAdd");
    }
}
