package com.telnodor.offroadearth.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.launch.LaunchActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** The app as a user starts it: the launcher activity, agree in its privacy dialog, then the screen it opens. */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity home() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DialogFragment privacy = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("privacyDialog");
        // the dialog asks once; a later start in the same process goes straight on
        if (privacy != null) {
            privacy.getDialog().findViewById(R.id.ll_launch_privacy_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // the map home locates the user 800 ms after the map has loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return home;
    }
}
