package com.telnodor.offroadearth.basic.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.AppConfig;

/**
 * Base of the app's activities: an immersive status bar, set up in onCreate by the subclasses.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Transparent status bar over the page; isChangeColor gives dark icons (for light pages),
     * otherwise light ones. The other names below do the same.
     */
    public void setImmersiveStatus(boolean isChangeColor) {
        if (isChangeColor) {
            AppConfig.enableImmersiveColor(this);
        } else {
            AppConfig.disableImmersiveColor(this);
        }
        AppConfig.setupStatusBar(this);
        AppConfig.applyStatusBarStyle(this);
    }

    public void setLightStatusBar(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }

    public void initAppState(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }

    public void initWindowStyle(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }

    public void initWindow(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }

    public void initStatusBar(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }

    public void setDefaultStatusBar(boolean isChangeColor) {
        setImmersiveStatus(isChangeColor);
    }
}
