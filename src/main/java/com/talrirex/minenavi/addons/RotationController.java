/*
 * Turns raw sensor angles into requested activity orientations and tells a listener whether the
 * result is portrait or landscape. The constructor enables the sensor and locks the activity to
 * portrait. While isRotationEnabled is true, each change of angle band requests the matching
 * orientation and calls the listener once. While it is false, every sensor event forces portrait
 * and calls portrait(). enable() resets the flag to false, so setEnabled(true) only takes effect
 * if it is called after enable().
 */
package com.talrirex.minenavi.addons;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class RotationController extends OrientationEventListener {

    private Activity activity;
    private OnScreenOrientationListener mOnScreenOrientationListener;
    private boolean isRotationEnabled = false;

    public interface OnScreenOrientationListener {
        void portrait();
        void landscape();
    }

    public RotationController(Activity activity, OnScreenOrientationListener onScreenOrientationListener) {
        super(activity);
        this.activity = activity;
        this.mOnScreenOrientationListener = onScreenOrientationListener;
        enable();
    }

    @Override
    public void disable() {
        super.disable();
        isRotationEnabled = false;
    }

    @Override
    public void enable() {
        super.enable();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isRotationEnabled = false;
    }

    @Override
    public void onOrientationChanged(int rotation) {

        int newOrientation;
        int currentOrientation;

        // Negative values, such as OrientationEventListener.ORIENTATION_UNKNOWN when the device
        // lies flat, are ignored.
        if (rotation < 0) {
            return;
        }
        // For example, 30 or 330 map to portrait, 90 to reverse landscape, 180 to reverse portrait
        // and 270 to landscape.
        if ((rotation >= 0 && rotation <= 60)) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if ((rotation > 60 && rotation < 120)) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if ((rotation >= 120 && rotation <= 240)){
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if ((rotation > 240 && rotation < 300)) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if ((rotation >= 300 && rotation <= 360)) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        currentOrientation = activity.getRequestedOrientation();
        if(isRotationEnabled){
            // Requesting only on a change keeps the listener from being called again on every
            // sensor tick within the same band.
            if(currentOrientation != newOrientation){
                activity.setRequestedOrientation(newOrientation);
                if(newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT){ //竖向
                    mOnScreenOrientationListener.portrait();
                }else if(newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){ //横屏
                    mOnScreenOrientationListener.landscape();
                }
            }
        }else{
            // This path runs on every valid sensor event, so portrait() is called again and again
            // while rotation is off.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mOnScreenOrientationListener.portrait();
        }
    }

    public void setEnabled(boolean isEnable) {
        isRotationEnabled = isEnable;
    }

    /**
     * 0纵向
     * 其他横向
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Sets the orientation directly, without touching isRotationEnabled or calling the
        // listener.
        if(orientation==0){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
