/*
 * Animator listener that calls cleanup on the camera animations plugin it holds when an attached
 * animator finishes.
 */
package app.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;

public final class CameraCleanupListener extends AnimatorListenerAdapter {

    public final CameraAnimationsPlugin plugin;

    public CameraCleanupListener(CameraAnimationsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleanup runs after the adapter's own end handling, and Android also delivers
        // onAnimationEnd after a cancel, so a cancelled animation is cleaned up too.
        this.plugin.cleanup();
    }
}
