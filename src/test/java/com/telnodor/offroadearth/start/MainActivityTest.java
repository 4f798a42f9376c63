/*
 * Runs MainActivity under Robolectric with consent already stored and a test server started for
 * each test, then checks the map home. It covers the controls and tabs, the login gates, a track
 * file handed over by a VIEW intent, the consent dialog when none is stored, and how back closes
 * popups before exiting. Helpers build the activity and drain the main looper, deliver VIEW
 * intents through package resolution, and search the view tree for shown text or the topmost
 * popup. Steps that reach System.exit are wrapped in ExitTrap.
 */
package com.telnodor.offroadearth.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.business.search.SearchTestSupport;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.telnodor.offroadearth.business.upgrade.core.view.NewVersionInfoPopup;
import com.telnodor.offroadearth.business.personcenter.view.login.PersonalActivity;
import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.registry.InstanceCache;

import launch.AgreementPrefs;
import stubserver.ReplacementServer;

import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

/** The map home after consent, its controls, tabs, modes, the import intent and back handling. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set in setUp and stopped in tearDown; the null check there covers a start that threw before
     * the field was assigned.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws IOException {
        server = TestServer.start();
        // Stored consent keeps the privacy dialog away; tests that need the dialog overwrite this
        // with 0.
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity start(Intent intent) {
        // setup drives create, start and resume; the 100 ms idle then lets work posted during
        // start-up run before the test inspects the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapHomeShowsMapSearchAndFourTabs() {
        MainActivity activity = start(null);
        assertNotNull(activity.binding.mapView);
        assertNotNull(activity.mapboxMap);
        assertEquals(activity.getString(R.string.main_activity_search_text_hint),
                activity.binding.tvEarthSearchInput.getText().toString());
        Menu menu = activity.binding.mainNavView.getMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.earth_home, activity.binding.mainNavView.getSelectedItemId());
        assertEquals(View.VISIBLE, activity.binding.mainNavView.getVisibility());
    }

    @Test
    public void zoomButtonsChangeTheCameraZoom() {
        MainActivity activity = start(null);
        // Read before the click so the change can be compared; the idle after each click lets any
        // posted camera update land first.
        double before = activity.mapboxMap.getCameraState().getZoom();
        activity.binding.ivEarthZoomIn.performClick();
        idle();
        double zoomedIn = activity.mapboxMap.getCameraState().getZoom();
        assertTrue(zoomedIn > before);
        activity.binding.ivEarthZoomOut.performClick();
        idle();
        // Compared with the zoomed-in value, not the starting one, so zoom-out must actually lower
        // it.
        assertTrue(activity.mapboxMap.getCameraState().getZoom() < zoomedIn);
    }

    @Test
    public void loginGatedTabsOpenTheLoginPage() {
        MainActivity activity = start(null);
        // No one is logged in, so selecting this tab starts PersonalActivity and leaves homeMode
        // at 2.
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_personal);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, activity.homeMode);

        // The first start was already taken off the queue, so this reads the start caused by the
        // record tab.
        activity.binding.mainNavView.setSelectedItemId(R.id.earth_record);
        assertEquals(PersonalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void markModeNeedsLogin() {
        MainActivity activity = start(null);
        activity.binding.llEarthMark.performClick();
        assertEquals(activity.getString(R.string.login_before_mark_point), ShadowToast.getTextOfLatestToast());
        // Besides showing the toast, the refusal must leave the select-mark-point panel hidden.
        assertEquals(View.GONE, activity.binding.addMarkLy.rlSelectMarkPoint.getVisibility());
    }

    /** Stands in for a file manager (another app): its provider serves one file by name, with no _data column. */
    public static class FileManagerProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query and openFile both read it,
         * whatever address they are given.
         */
        static File shared;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A single row with only the display name column.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{shared.getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Gives a read-only descriptor of the shared file, whatever address or mode is asked
            // for.
            return ParcelFileDescriptor.open(shared, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // The content test puts its own type on the intent, so resolution there uses that type
            // rather than this one.
            return "application/vnd.google-earth.kml+xml";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no address, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A file manager's VIEW intent: it resolves to the map home, which gets it (a singleTask activity). */
    private static void open(ActivityController<MainActivity> home, Uri uri, String type) {
        // Limited to the app's own package, so only its activities can match.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).setPackage(home.get().getPackageName());
        List<ResolveInfo> handlers = home.get().getPackageManager().queryIntentActivities(view, 0);
        // Exactly one activity must handle the intent; the address is the failure message, so a
        // failure shows which address did not resolve.
        assertEquals(uri.toString(), 1, handlers.size());
        assertEquals(MainActivity.class.getName(), handlers.get(0).activityInfo.name);
        // Delivered to the running activity as a new intent rather than by a fresh launch; the
        // looper is then drained so the handling has run.
        home.newIntent(view);
        idle();
    }

    private static TextView shownText(View view, String part) {
        // isShown needs the view and all its ancestors to be visible, so text inside a closed
        // popup does not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part) && view.isShown()) {
            return (TextView) view;
        }
        // Searches depth-first in child order; the first match wins, and null means no shown
        // TextView contains the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job: a track file opened from a file manager (a file:// address, or content:// from its provider) asks to import it; it needs a login. */
    @Test
    public void trackFileFromAFileManagerAsksToImport() throws Exception {
        AgreementPrefs.prefs.putInt("AGREESTATE", 0); // a first start: the privacy dialog asks
        ActivityController<MainActivity> home = AppStart.launch();
        File track = new File(home.get().getCacheDir(), "trip.kml");
        try (FileWriter writer = new FileWriter(track)) {
            writer.write("<kml/>");
        }
        open(home, Uri.fromFile(track), null);
        assertEquals(home.get().getString(R.string.login_before_import_record), ShadowToast.getTextOfLatestToast());

        // A short, likely unique name: nanoTime ending in ...123456789 gives "imp456789", since
        // the remainder keeps the last six digits.
        String user = "imp" + System.nanoTime() % 1000000;
        SearchTestSupport.signUp(server, user);
        AtomicBoolean loggedIn = new AtomicBoolean();
        InstanceCache.get(AccountManager.class).loginByPwd(new LoginPwdData(user, "pw123456"), new IUserLoginListener() {
            @Override
            public void onSuccess(String message) {
                loggedIn.set(true);
            }

            // onFailed leaves the flag false, so a failed login never satisfies the wait below.
            @Override
            public void onFailed(String message) {
            }
        });
        SearchTestSupport.await(loggedIn::get);
        // The same file again, now logged in, must bring up a shown view naming the file.
        open(home, Uri.fromFile(track), null);
        assertNotNull(shownText(home.get().getWindow().getDecorView(), "trip.kml"));

        File shared = new File(home.get().getFilesDir(), "Download/ride.ovkml");
        // mkdirs creates the Download folder if it is absent, so the write below has somewhere to
        // go.
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "<kml/>".getBytes(StandardCharsets.UTF_8));
        // Set before the provider is registered and the intent sent, since the provider reads it
        // on every call.
        FileManagerProvider.shared = shared;
        Robolectric.setupContentProvider(FileManagerProvider.class, "com.example.files");
        // A generic binary type rather than a track type; resolution must still pick the map home.
        open(home, Uri.parse("content://com.example.files/Download/ride.ovkml"), "application/octet-stream");
        assertNotNull(shownText(home.get().getWindow().getDecorView(), "ride.ovkml"));
    }

    @Test
    public void withoutConsentTheMapHomeAsksAgain() {
        // Overrides the consent stored in setUp, so the map home itself must show the dialog.
        AgreementPrefs.prefs.putInt("AGREESTATE", 0);
        MainActivity activity = start(null);
        LaunchPrivacyFragment dialog =
                (LaunchPrivacyFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyDialog");
        assertNotNull(dialog);
        dialog.agreeLayout.performClick();
        idle();
        assertEquals(2, AgreementPrefs.prefs.getInt("AGREESTATE", 0));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity activity = start(null);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.end_after_exit_again), ShadowToast.getTextOfLatestToast());
        // Installed just before the second back, which is expected to reach System.exit, and
        // removed in finally.
        ExitTrap trap = ExitTrap.install();
        try {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            fail("a second back within 2 s keeps the app running");
        } catch (ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            trap.remove();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupsCloseOnATapOutsideOrBackBeforeTheExitHint() throws InterruptedException {
        MainActivity activity = start(null);
        // once the server has answered the upgrade check, the start shows what is new in this version
        long end = System.currentTimeMillis() + 20000;
        while (!(topPopup(activity) instanceof NewVersionInfoPopup)) {
            assertTrue("no version info popup", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        // Back closes the version popup, so no popup is left on top.
        pressBack(activity);
        assertNull(topPopup(activity));

        // a tap above the toolbox popup closes it
        activity.binding.llEarthTools.performClick();
        idle();
        assertTrue(topPopup(activity) instanceof EarthToolboxPopup);
        // A down and then an up at (10, 10), near the top-left corner and outside the toolbox
        // popup; both times are 0 and no meta keys are set.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        idle();
        assertNull(topPopup(activity));

        activity.binding.llEarthLayer.performClick();
        idle();
        // The layer popup is looked up by its id from the search module's resources, and it must
        // be on screen.
        View layers = activity.findViewById(com.telnodor.offroadearth.business.search.core.R.id.rl_earth_layer_popup_root);
        assertTrue(layers.isShown());
        pressBack(activity);
        assertFalse(layers.isShown());
        // This back was used to close the layers, so no exit hint appears and the activity stays.
        assertNotEquals(activity.getString(R.string.end_after_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With nothing left open, the next back gives the exit hint.
        pressBack(activity);
        assertEquals(activity.getString(R.string.end_after_exit_again), ShadowToast.getTextOfLatestToast());
    }

    /** The device's back key, as the window hands it to the views. */
    private static void pressBack(MainActivity activity) {
        // The key pair goes through the decor view, so views and popups get the back key the way a
        // device delivers it, unlike the tests that call onKeyUp directly.
        View window = activity.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The popup shown last over the map home, if any. */
    private static BasePopupView topPopup(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks from the last child down: later children are drawn over earlier ones, so the first
        // popup found is the top one; null when there is none.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                return (BasePopupView) content.getChildAt(i);
            }
        }
        return null;
    }
}
