/*
 * Runs the app's launch as a Robolectric test and prints each screen's visible view tree to
 * standard output. It resolves the package's launcher activity through the package manager, builds
 * it and lets the main looper run. It then taps the agree view if one is found in a showing dialog
 * fragment or in the activity. Finally it builds the activity the launch screen started and prints
 * that too. The replacement server is stopped in finally, however the run ends.
 */
package com.telnodor.offroadearth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnodor.offroadearth.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.ReplacementServer;

/**
 * Start command (plays the host only): starts the replacement server, launches the manifest's launcher
 * activity, agrees to the privacy dialog as a user would and prints what each screen shows.
 * Run: mvn -B -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = TestServer.start();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // The first resolved launcher is used; if there is none, get(0) throws and no screen
            // is built.
            String launcherName = launchers.get(0).activityInfo.name;
            System.out.println("== replacement server at " + server.baseUrl());

            Activity launch = start(Class.forName(launcherName), main);
            // 600 ms of looper time lets posted and delayed work on the launch screen run before
            // it is printed.
            idle(600);
            print(launch);

            View agree = findAgree(launch);
            if (agree != null) {
                System.out.println("== tapping agree");
                // performClick runs the agree view's click listener as a tap would; idle(0) then
                // drains whatever that posted.
                agree.performClick();
                idle(0);
            }
            // The shadow records the intent the launch screen started instead of opening it; null
            // means neither the launch nor the tap started another screen.
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next == null) {
                System.out.println("== no next screen was started");
                return;
            }
            // The next screen is built from the recorded intent's class name and given that same
            // intent, so its extras reach the new activity.
            Activity home = start(Class.forName(next.getComponent().getClassName()), next);
            idle(1000);
            print(home);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> type, Intent intent) {
        // setup drives create, start, post-create, resume and visible in order; the unchecked cast
        // lets any resolved class be built.
        return Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
    }

    private static void idle(long millis) {
        // idleFor advances the clock and runs the tasks due by then; the idle that follows runs
        // whatever those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The privacy dialog's agree button, found the way a user sees it: by its id in the dialog's window. */
    private static View findAgree(Activity activity) {
        // The id is looked up by name at run time; an unknown name gives 0, and then no view is
        // found.
        int id = activity.getResources().getIdentifier("ll_launch_privacy_agree", "id", activity.getPackageName());
        for (View root : dialogRoots(activity)) {
            View agree = root.findViewById(id);
            if (agree != null) {
                return agree;
            }
        }
        // Falls back to the activity's own views when no showing dialog holds the id; null then
        // means there is no agree view at all.
        return activity.findViewById(id);
    }

    private static java.util.ArrayList<View> dialogRoots(Activity activity) {
        java.util.ArrayList<View> roots = new java.util.ArrayList<>();
        // Only dialogs held by a support DialogFragment are found; other dialogs are not listed.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    // Dialogs that were dismissed or not yet created are left out, so only dialogs
                    // on screen are searched or printed.
                    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                        roots.add(dialog.getWindow().getDecorView());
                    }
                }
            }
        }
        return roots;
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        printTree(activity.getWindow().getDecorView(), 1);
        for (View root : dialogRoots(activity)) {
            System.out.println("  -- dialog over " + activity.getClass().getSimpleName());
            printTree(root, 2);
        }
    }

    private static void printTree(View view, int depth) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with no resource entry, such as a generated one, is printed as its number.
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Only views with an id or non-empty text get a line. Other views are passed through, and
        // their children keep the same indent. For example, a plain FrameLayout at depth 1 holding
        // a TextView with text prints the TextView at depth 1.
        boolean shown = view.getId() != View.NO_ID || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        if (shown) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }
}
