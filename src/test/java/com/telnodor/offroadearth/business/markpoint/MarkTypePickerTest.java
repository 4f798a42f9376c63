/*
 * Shows SelectDialogFragment over a bare AppCompatActivity with four types, then checks which row
 * is highlighted. It then checks that a tap on the third row hands 3 to the listener and dismisses
 * the picker. tap builds a press and a release on the RecyclerView, so the row's own click
 * handling runs.
 */
package com.telnodor.offroadearth.business.markpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.SelectDialogFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.AppConfig;

/**
 * The mark type picker: a tap on a row reports its 1-based row and closes the picker, and the
 * current type is highlighted. The add-mark dialog that opens it is not in the build yet, so the
 * picker is shown over a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkTypePickerTest {

    @Test
    public void tapOnATypeReportsItsRowAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = app;
        // AppCompatActivity needs an AppCompat theme, so it is set on the application before the
        // activity is built.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ArrayList<SelectTypeBean> types = new ArrayList<>();
        String[] names = {"默认", "起点", "终点", "风景点"};
        for (int i = 0; i < names.length; i++) {
            SelectTypeBean bean = new SelectTypeBean();
            // Types 0 to 3 match the rows' 0-based indexes.
            bean.setType(i);
            bean.setName(names[i]);
            types.add(bean);
        }
        SelectDialogFragment picker = new SelectDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", types);
        picker.setArguments(args);
        // selectedPosition is 1-based: 2 marks the second row, child index 1, as the asserts below
        // check.
        picker.selectedPosition = 2;
        // A one-element array lets the lambda store the reported row.
        int[] picked = {0};
        picker.listener = position -> picked[0] = position;
        picker.show(activity.getSupportFragmentManager(), "select_dialog_fragment");
        // idle runs the show transaction, so the picker's view exists afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = picker.getView().findViewById(R.id.rv);
        // RecyclerView makes its row views only during layout, so a fixed 480×800 pass is needed
        // before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(4, list.getAdapter().getItemCount());
        // The current type (row 2, "起点") carries the check mark.
        View second = list.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_mark_point_select_check).getVisibility());
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_mark_point_select_check).getVisibility() != View.VISIBLE);

        View third = list.getChildAt(2);
        // A point 10 pixels inside the third row's top-left corner lies within that row.
        tap(list, third.getLeft() + 10, third.getTop() + 10);
        shadowOf(Looper.getMainLooper()).idle();

        // The third row, child index 2, reports 3, one more than its index.
        assertEquals(3, picked[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("select_dialog_fragment"));
        assertFalse(picker.isAdded());
    }

    private static void tap(RecyclerView list, float x, float y) {
        // Both events start at the current uptime, and the release comes 50 ms after the press.
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(press);
        list.dispatchTouchEvent(release);
        // The events are handed back to MotionEvent's pool once both have been dispatched.
        press.recycle();
        release.recycle();
    }
}
