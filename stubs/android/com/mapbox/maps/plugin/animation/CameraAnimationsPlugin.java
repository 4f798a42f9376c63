// Stands in for the Mapbox Maps SDK's CameraAnimationsPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

/**
 * Animates a map's camera: each frame of a ValueAnimator sets the camera part of the way from
 * where it was to the target. A new flight cancels the running one.
 */
public class CameraAnimationsPlugin {
    private final MapboxMap mapboxMap;
    private ValueAnimator running;

    public CameraAnimationsPlugin(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    /**
     * Flies to target over the options' duration (the animator's default without one); listener,
     * if any, gets the animator's start, end and cancel. Called from another thread, the flight is
     * made on the main looper, where the map does its camera work.
     */
    public Cancelable flyTo(CameraOptions target, MapAnimationOptions options, Animator.AnimatorListener listener) {
        if (MapboxMap.postedToMain(() -> flyTo(target, options, listener))) {
            return () -> {
                if (!MapboxMap.postedToMain(this::cleanup)) {
                    cleanup();
                }
            };
        }
        cleanup();
        CameraState from = mapboxMap.getCameraState();
        Point toCenter = target.getCenter() != null ? target.getCenter() : from.getCenter();
        double toZoom = target.getZoom() != null ? target.getZoom() : from.getZoom();
        double toPitch = target.getPitch() != null ? target.getPitch() : from.getPitch();
        double toBearing = target.getBearing() != null ? target.getBearing() : from.getBearing();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        if (options != null && options.duration != null) {
            animator.setDuration(options.duration);
        }
        animator.addUpdateListener(animation -> {
            double f = animation.getAnimatedFraction();
            mapboxMap.setCamera(new CameraOptions.Builder()
                    .center(Point.fromLngLat(
                            between(from.getCenter().longitude(), toCenter.longitude(), f),
                            between(from.getCenter().latitude(), toCenter.latitude(), f)))
                    .zoom(between(from.getZoom(), toZoom, f))
                    .pitch(between(from.getPitch(), toPitch, f))
                    .bearing(between(from.getBearing(), toBearing, f))
                    .build());
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        running = animator;
        animator.start();
        return animator::cancel;
    }

    /**
     * Cancels the running flight, if any.
     */
    public void cleanup() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    private static double between(double from, double to, double fraction) {
        return fraction >= 1.0 ? to : from + (to - from) * fraction;
    }
}
