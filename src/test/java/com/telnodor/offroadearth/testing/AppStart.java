package com.telnodor.offroadearth.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app as a user starts it: the manifest's launcher activity, agree in the privacy dialog when it asks (by the
 * button's id), then the map home that the launcher opens.
 */
public final class AppStart {

    private AppStart() {
    }

    public static ActivityController<MainActivity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcherName = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity launcher;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcherName);
            launcher = Robolectric.buildActivity(type, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) launcher).getSupportFragmentManager()
                .findFragmentByTag("privacyDialog");
        // the dialog asks once; a later start in the same process goes straight on
        if (privacy != null) {
            View agree = privacy.getDialog().getWindow().getDecorView().findViewById(R.id.ll_launch_privacy_agree);
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    /** The map home, past its start: it locates the user 800 ms after the map has loaded. */
    public static MainActivity home() {
        MainActivity home = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return home;
    }
}
