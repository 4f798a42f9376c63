/*
 * Drives LaunchActivity under Robolectric through the consent flow. A first start shows the
 * privacy dialog; agreeing stores the agreement state and moves on to MainActivity, while a stored
 * agreement skips the dialog. The two links in the dialog text open their pages, and disagreeing
 * exits. Started activities are read from the shadow's queue, and the state from the shared
 * agreement preferences.
 */
package com.telnodor.offroadearth.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.launch.LaunchActivity;
import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import launch.AgreementPrefs;

/** The launch screen, the privacy consent dialog and its answers. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs main-looper work posted up to 600 ms ahead, so whatever the launch screen schedules
        // within that time has happened before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static LaunchPrivacyFragment dialogOf(LaunchActivity activity) {
        // Null when no fragment carries the tag, which is how the stored-consent test sees that no
        // dialog was shown.
        return (LaunchPrivacyFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyDialog");
    }

    @Test
    public void firstStartAsksConsentAndAgreeOpensMainScreen() {
        LaunchActivity activity = launch();
        LaunchPrivacyFragment dialog = dialogOf(activity);
        assertNotNull(dialog);
        assertTrue(dialog.contentText.getText().toString().contains("《隐私政策》"));

        dialog.agreeLayout.performClick();
        // Runs the work the click posted before the preference and the started activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // An absent key also reads as the default 0, so only a written 2 passes here.
        assertEquals(2, AgreementPrefs.prefs.getInt("AGREESTATE", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedConsentGoesStraightToMainScreen() {
        // Written before launch, so the launch screen reads it as it starts.
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
        LaunchActivity activity = launch();
        assertNull(dialogOf(activity));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LaunchActivity activity = launch();
        LaunchPrivacyFragment dialog = dialogOf(activity);
        Spanned text = (Spanned) dialog.contentText.getText();
        // Collects every clickable span over the whole text; exactly two must exist.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The service agreement link comes first in the text, the privacy policy second.
        links[0].onClick(dialog.contentText);
        assertEquals(ServiceProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the oldest unread start off the queue, so each check sees
        // the page the preceding click opened.
        links[1].onClick(dialog.contentText);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeLeavesTheApp() {
        LaunchActivity activity = launch();
        LaunchPrivacyFragment dialog = dialogOf(activity);
        // Installed only around the click and removed in finally, so the other tests never run
        // with the trap.
        ExitTrap trap = ExitTrap.install();
        try {
            dialog.disagreeText.performClick();
            fail("the app keeps running after disagree");
        } catch (ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            trap.remove();
        }
        assertTrue(activity.isFinishing());
        // Disagreeing must not store an agreement; since the default is also 0, an absent key
        // passes too.
        assertEquals(0, AgreementPrefs.prefs.getInt("AGREESTATE", 0));
    }
}
