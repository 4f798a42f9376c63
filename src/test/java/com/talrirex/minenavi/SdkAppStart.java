package com.talrirex.minenavi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.telnodor.offroadearth.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.map.MapManagerImpl;
import launch.AgreementPrefs;

/** The app's start as far as the SDK goes: consent given, location allowed, MainActivity up. */
final class SdkAppStart {
    private SdkAppStart() {
    }

    static ActivityController<MainActivity> startMain() {
        Application app = RuntimeEnvironment.getApplication();
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a fresh process: the map manager initialises the SDK once per process
        MapManagerImpl.sdkInitialized = false;
        // the map data clearing that the application started has finished before the main screen opens
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3);
        return controller;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds (the HTTP work runs on other threads), at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
