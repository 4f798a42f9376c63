/*
 * Checks rules of MainActivity under Robolectric, with consent stored and a test server started
 * for each test. The location rules are driven through AppPrefs: a stored refusal state of 1 plus
 * its timestamp decides whether tapping the location button only shows a toast or asks again.
 * Permission results write or clear that state. The search and toolbox measure states are checked
 * for how they hide the tabs and how a back press undoes them before any exit hint.
 */
package com.telnodor.offroadearth.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.perm.AppPrefs;
import launch.AgreementPrefs;
import stubserver.ReplacementServer;

/** Rules of the map home: the 48-hour memory of a refused location permission, search states, measure mode and back. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

    /**
     * Milliseconds in one hour: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOURS = 60L * 60L * 1000L;

    private ReplacementServer server;

    @Before
    public void setUp() throws IOException {
        server = TestServer.start();
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity start() {
        // Built with an empty intent that carries no data; setup plus the 100 ms idle let start-up
        // work run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Depth-first, and the first match wins; visibility is not checked, so any ConfirmPopupView
     * attached under the view counts.
     */
    private static ConfirmPopupView findConfirm(View view) {
        if (view instanceof ConfirmPopupView) {
            return (ConfirmPopupView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ConfirmPopupView found = findConfirm(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void refusalWithin48HoursOnlyShowsAToast() {
        AppPrefs.store.putInt("sp_locate_per_stat", 1);
        // 47 hours back is 47 × 3,600,000 = 169,200,000 ms, inside the 48-hour window, so the tap
        // must only show a toast.
        AppPrefs.store.putLong("sp_locate_per_stat_time", System.currentTimeMillis() - 47 * HOURS);
        MainActivity activity = start();
        activity.binding.llEarthLocation.performClick();
        assertEquals(activity.getString(R.string.permission_location_toast_text), ShadowToast.getTextOfLatestToast());
        // No ConfirmPopupView may be attached anywhere in the window.
        assertNull(findConfirm(activity.getWindow().getDecorView()));
    }

    @Test
    public void olderRefusalAsksAgainAndCancelRemembersIt() {
        AppPrefs.store.putInt("sp_locate_per_stat", 1);
        // 49 hours back is 176,400,000 ms, past the window, so the tap must open the confirm
        // popup; the idle lets it attach.
        AppPrefs.store.putLong("sp_locate_per_stat_time", System.currentTimeMillis() - 49 * HOURS);
        MainActivity activity = start();
        activity.binding.llEarthLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmPopupView popup = findConfirm(activity.getWindow().getDecorView());
        assertNotNull(popup);
        assertEquals(activity.getString(R.string.permission_location_title), popup.g.toString());

        // Taken before cancelling. The old stamp lies 49 hours back, so a stored time at or after
        // this value shows that cancelling wrote a fresh one, while the state stays 1.
        long before = System.currentTimeMillis();
        popup.a.onCancel();
        assertEquals(1, AppPrefs.store.getInt("sp_locate_per_stat", 0));
        assertTrue(AppPrefs.store.getLong("sp_locate_per_stat_time", 0) >= before);
    }

    @Test
    public void refusedPermissionResultIsRememberedAndGrantClearsIt() {
        MainActivity activity = start();
        // Both location permissions; in the results, -1 and 0 are PackageManager's denied and
        // granted values.
        String[] location = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        activity.onRequestPermissionsResult(10001, location, new int[]{-1, -1});
        assertEquals(activity.getString(R.string.permission_location_not_agree), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppPrefs.store.getInt("sp_locate_per_stat", 0));

        // Granting both clears the stored state back to 0.
        activity.onRequestPermissionsResult(10001, location, new int[]{0, 0});
        assertEquals(0, AppPrefs.store.getInt("sp_locate_per_stat", 0));
    }

    @Test
    public void searchDetailHidesTheTabsAndBackClosesItFirst() {
        MainActivity activity = start();
        // Search state 2 must hide the tabs and show the search back button.
        activity.setSearchState(2);
        assertEquals(View.GONE, activity.binding.mainNavView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.llEarthSearchBack.getVisibility());

        // Back in that state resets searchState to 0 and restores the tabs and the hint text.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, activity.searchState);
        assertEquals(View.VISIBLE, activity.binding.mainNavView.getVisibility());
        assertEquals(activity.getString(R.string.main_activity_search_text_hint),
                activity.binding.tvEarthSearchInput.getText().toString());
        // The press was taken by the search detail, so no exit hint was shown.
        assertFalse(activity.getString(R.string.end_after_exit_again).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void toolboxMeasureModeShowsItsBarAndBackLeavesIt() {
        MainActivity activity = start();
        activity.binding.llEarthTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the tools button must have created the toolbox popup, whose icons are then
        // found through the decor view.
        assertNotNull(activity.toolboxPopup);
        View distance = activity.getWindow().getDecorView()
                .findViewById(com.telnodor.offroadearth.business.toolbox.core.R.id.ll_earth_toolbox_ic_distance);
        assertNotNull(distance);
        // Choosing distance must show the toolbox bar with the measure distance title and hide the
        // tabs.
        distance.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.getVisibility());
        assertEquals(activity.getString(R.string.earth_toolbox_title_measure_distance),
                activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText().toString());
        assertEquals(View.GONE, activity.binding.mainNavView.getVisibility());

        // Back leaves measure mode: the bar is hidden, and the tabs and search box come back.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.mainNavView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.llEarthSearch.getVisibility());
    }
}
