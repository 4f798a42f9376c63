package com.telnodor.offroadearth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources apk that aapt builds is the one Robolectric loads, and the first commit's ids keep their values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void inflatesAppLayoutByFirstCommitId() {
        Context context = RuntimeEnvironment.getApplication();
        // R.layout.activity_launch as the first commit's R.java gives it
        assertEquals(2131492920, R.layout.activity_launch);
        View view = LayoutInflater.from(context).inflate(2131492920, null);
        assertNotNull(view);
        assertEquals("地球图层", context.getString(R.string.main_activity_bottom_earth_text));
    }
}
