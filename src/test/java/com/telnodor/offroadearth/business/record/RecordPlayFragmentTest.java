/*
 * Saves a 120-point track through the app's RecordManager and opens its playback on the map home
 * by posting the StringPairHolder event. It then taps the operate label and checks that its text
 * goes from "开始播放" to "暂停", "继续", back to "暂停", to "重新播放" at the end, and to "暂停" again after a
 * restart. Last, the close button removes the fragment. The sleep helper advances both real time
 * and the Robolectric main looper, so work on other threads and delayed main-thread callbacks both
 * move on.
 */
package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.view.RecordPlayFragment;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.testing.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.registry.InstanceCache;
import search.StringPairHolder;
import stubserver.ReplacementServer;

/** Track playback, opened on the map home by the event the search result popup's "play" posts. */
@RunWith(RobolectricTestRunner.class)
public class RecordPlayFragmentTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own replacement
     * server.
     */
    private ReplacementServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The suffix is nanoTime modulo 1,000,000, which gives each run a user name the server has
        // not seen; for example, nanoTime 123456789012 gives "play789012".
        home = RecordTestAccount.startHome(server, "play" + System.nanoTime() % 1000000);
    }

    @After
    public void tearDown() {
        // If TestServer.start throws, server is never assigned, and this check keeps tearDown from
        // hiding that error behind a NullPointerException.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void playPauseContinueToTheEndThenRestart() {
        String id = RecordManagerTestSupport.save(InstanceCache.get(RecordManager.class), RecordManagerTest.track("回放", 120));
        // A failed save returns a string starting with "failed", and it is passed as the assertion
        // message so it shows up in the report.
        assertFalse(id, id.startsWith("failed"));

        // the search result popup's "play" of a record: type, record id, title
        EventBus.getDefault().post(new StringPairHolder(2, id, "回放"));
        // Runs the main-looper tasks the event queued, so the fragment transaction has committed
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        RecordPlayFragment fragment = (RecordPlayFragment) home.getSupportFragmentManager().findFragmentByTag("record_play_fragment");
        TextView title = fragment.getView().findViewById(R.id.tv_popup_record_play_title);
        assertEquals("轨迹回放：回放", title.getText().toString());
        TextView operate = fragment.getView().findViewById(R.id.tv_record_play_operate);
        assertEquals("开始播放", operate.getText().toString());

        // the detail arrives from the server; until then a tap does nothing
        Await.until(() -> {
            // Each poll taps once; taps made before the detail arrives leave the text alone, so
            // the loop stops after the first tap that takes effect.
            operate.performClick();
            return operate.getText().toString().equals("暂停");
        });
        // At 100 ms per step, 250 ms lets about two steps play before the pause.
        sleep(250);
        operate.performClick();
        assertEquals("继续", operate.getText().toString());
        sleep(150);
        operate.performClick();
        assertEquals("暂停", operate.getText().toString());
        // 120 points in steps of 2 every 100 ms
        Await.until(() -> operate.getText().toString().equals("重新播放"));
        // Given the comment above, 120 points in steps of 2 is 60 steps, or about 6 s of playback
        // before "重新播放" shows.
        sleep(150);
        operate.performClick();
        assertEquals("暂停", operate.getText().toString());

        fragment.getView().findViewById(R.id.ll_popup_record_play_close).performClick();
        // The close tap queues the removal on the main looper; idling commits it before the tag
        // lookup expects null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("record_play_fragment"));
    }

    /**
     * Thread.sleep lets background work such as the detail request run for the given time, and
     * idleFor then moves Robolectric's main-looper clock by the same amount, so callbacks
     * scheduled within it fire. An interrupt becomes an AssertionError so the test fails instead
     * of going on with a short wait.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
