/*
 * A Runnable that, whatever mode it was built with, initializes the folder overlay singleton on
 * the activity's map view when it runs.
 */
package app.controller;

import app.search.FolderOverlayManager;

import com.telnodor.offroadearth.MainActivity;

public final class MapViewRunnable implements Runnable {
    private final int mode;
    private final MainActivity activity;

    public MapViewRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only the default branch exists, so every mode value takes the same path.
        switch (mode) {
            default:
                FolderOverlayManager.getInstance().init(activity.binding.mapView);
                break;
        }
    }
}
