package com.telnodor.offroadearth.business.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.RecordServiceManager;
import com.telnodor.offroadearth.business.record.core.view.RecordListFragment;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordListListener;
import com.telnodor.offroadearth.testing.TestServer;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import java.time.Duration;
import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** The record list page (person centre → my records), in a plain activity (see RecordTestAccount.initApp). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordListFragmentTest {
    private ReplacementServer server;
    private RecordManager manager;
    private FragmentActivity activity;
    private final List<Object> opened = new ArrayList<>();
    private final List<String> deleted = new ArrayList<>();
    private RecordListFragment fragment;

    @Before
    public void setUp() throws Exception {
        RecordTestAccount.initApp();
        server = TestServer.start();
        RecordTestAccount.login(server, "list" + System.nanoTime() % 1000000);
        manager = InstanceCache.get(RecordManager.class);
        RecordManagerTestSupport.save(manager, RecordManagerTest.track("北山", 4));
        Thread.sleep(5);
        RecordManagerTestSupport.save(manager, RecordManagerTest.track("东湖", 4));
        Thread.sleep(120);
        CompletableFuture<Integer> count = new CompletableFuture<>();
        manager.initRecordData(count::complete);
        assertEquals(2, Await.result(count).intValue());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        fragment = new RecordListFragment();
        // set before the page is shown, in the order the person centre's "my records" sets them
        fragment.setRecordListListener(new IRecordListListener() {
            @Override
            public void onRecordDeleted(String recordId) {
                deleted.add(recordId);
            }

            @Override
            public void onPageBack() {
            }
        });
        fragment.setMapModeListener((mode, type, data) -> opened.add(data));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "record").commitNow();
        Await.until(() -> rows().size() == 2);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.rv_record_list_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_record_name)).getText().toString());
        }
        return names;
    }

    private View row(int index) {
        RecyclerView list = activity.findViewById(R.id.rv_record_list_recycler);
        return list.getChildAt(index).findViewById(R.id.ll_record_item_info);
    }

    @Test
    public void tapOpensTheTrackOnTheMapAndClosesThePage() {
        String first = rows().get(0);
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, ((RecordShortData) opened.get(0)).getRecordName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("record"));
    }

    @Test
    public void sortAndSearch() {
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_asc) != null);
        activity.findViewById(R.id.ll_record_order_create_time_asc).performClick();
        Await.until(() -> rows().get(0).equals("北山"));
        activity.findViewById(R.id.ll_record_list_order).performClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_order_create_time_desc) != null);
        activity.findViewById(R.id.ll_record_order_create_time_desc).performClick();
        Await.until(() -> rows().get(0).equals("东湖"));

        ((EditText) activity.findViewById(R.id.et_record_list_search)).setText("湖");
        activity.findViewById(R.id.ll_record_list_search_icon).performClick();
        Await.until(() -> rows().size() == 1);
        assertEquals("东湖", rows().get(0));
        activity.findViewById(R.id.ll_record_list_search_close).performClick();
        Await.until(() -> rows().size() == 2);

        // pull to refresh runs the search box's query again
        ((EditText) activity.findViewById(R.id.et_record_list_search)).setText("北");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_record_list_recycler);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Await.until(() -> rows().size() == 1);
        assertEquals("北山", rows().get(0));
        // load more has nothing to add: the whole list is already loaded
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, rows().size());
    }

    @Test
    public void moreThenDeleteRemovesTheRecord() {
        String name = rows().get(0);
        row(0).performLongClick();
        Await.until(() -> activity.findViewById(R.id.ll_record_oper_delete) != null);
        activity.findViewById(R.id.ll_record_oper_delete).performClick();
        Await.until(() -> activity.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_dialog_universal_delete_confirm) != null);
        activity.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_dialog_universal_delete_confirm).performClick();
        Await.until(() -> deleted.size() == 1);
        Await.until(() -> rows().size() == 1);
        assertTrue(!rows().contains(name));
    }
}
