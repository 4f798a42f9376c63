package com.telnodor.offroadearth.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.molihuan.pathselector.activity.impl.PathSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A user choosing a file in the path selector (the served library) that the app opens. The file
 * lies in the Download folder of the device's shared storage. The app opens the selector at
 * /storage/emulated/0/…, which the test host lacks; there the user steps up ("...", the first row),
 * which takes the selector to its storage root, then opens Download, ticks the file and taps the
 * app's confirm item.
 */
public final class PathSelectorUser {

    private static File storage;

    private PathSelectorUser() {
    }

    /** What switching on all-files access for the app in the system settings does. */
    public static void allowAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A file holding text in the Download folder of the shared storage, which is mounted first. */
    public static File download(String name, String text) throws IOException {
        ShadowEnvironment.addExternalDir("emulated");
        // the selector keeps the storage root it first sees for the test JVM: later tests use it too
        if (storage == null) {
            storage = Environment.getExternalStorageDirectory();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        File folder = new File(storage, Environment.DIRECTORY_DOWNLOADS);
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File file = new File(folder, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Opens the selector that host started, ticks the Download file name and taps confirm. */
    public static void choose(Activity host, String name, String confirm) throws InterruptedException {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("no path selector was opened", started);
        assertEquals(PathSelectActivity.class.getName(), started.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(PathSelectActivity.class, started).setup().get();
        assertNull("the selector asks for storage access again", shadowOf(selector).getLastRequestedPermission());
        tapRow(selector, "...");
        tapRow(selector, Environment.DIRECTORY_DOWNLOADS);
        tapRow(selector, name);
        tapRow(selector, confirm);
        assertTrue("the selector stays open", selector.isFinishing());
    }

    /**
     * Taps the list row that shows text, once the selector has listed its folder: a listing runs on
     * a task worker and rewrites the shown rows, so the row is looked for only after no worker is
     * busy and the looper and a layout have passed the listing's end.
     */
    private static void tapRow(Activity selector, String text) throws InterruptedException {
        View root = selector.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20000;
        View row = null;
        while (row == null) {
            assertTrue("no row " + text + " in the path selector", System.currentTimeMillis() < end);
            Thread.sleep(20);
            boolean listing = listing();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            row = listing ? null : row(root, text);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Whether a task worker (the selector lists folders on them) is at work rather than idle. */
    private static boolean listing() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("xtask-worker".equals(thread.getName()) && thread.getState() != Thread.State.TIMED_WAITING
                    && thread.getState() != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** The list row (a RecyclerView's child) holding a shown text view with this text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view.getParent() instanceof RecyclerView ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
