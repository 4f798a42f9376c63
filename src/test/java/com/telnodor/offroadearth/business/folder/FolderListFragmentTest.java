package com.telnodor.offroadearth.business.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderPathTextView;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.SearchTestSupport;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import androidx.room.rxjava3.EmptyResultSetException;
import app.data.FolderItemEntity;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.registry.InstanceCache;

/** The folders tab (bottom tab 3), hosted in a plain activity, on the local folder table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderListFragmentTest {
    private AppCompatActivity activity;
    private FolderListFragment fragment;

    /** The other parts' managers answer nothing: the folder table holds only what the test adds. */
    private static <T> void quiet(Class<T> type) {
        InstanceCache.put(type, type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null)));
    }

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.userName = "folder" + System.nanoTime() % 1000000;
        SearchTestSupport.initApp();
        quiet(MarkPointManager.class);
        quiet(NaviManager.class);
        quiet(RecordManager.class);
        quiet(SearchManager.class);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        fragment = new FolderListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SearchTestSupport.await(() -> true);
    }

    @After
    public void tearDown() {
        SearchTestSupport.restore();
    }

    @Test
    public void newFolderIsListedAndTappingItOpensItInThePathBar() throws Exception {
        fragment.getView().findViewById(R.id.ll_folder_list_more).performClick();
        activity.findViewById(R.id.tv_folder_list_operate_create_folder).performClick();
        SearchTestSupport.await(() -> activity.findViewById(R.id.et_popup_new_folder_input) != null);
        ((EditText) activity.findViewById(R.id.et_popup_new_folder_input)).setText("营地");
        activity.findViewById(R.id.tv_popup_new_folder_finish).performClick();
        SearchTestSupport.await(() -> fragment.adapter.getCount() == 1);

        FolderItemEntity folder = fragment.adapter.getItem(0);
        assertEquals("营地", folder.title);
        assertEquals(0, folder.type);

        ListView list = fragment.getView().findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);

        assertEquals(folder.id, fragment.currentFolder.id);
        TextView last = (TextView) fragment.pathLayout.getChildAt(fragment.pathLayout.getChildCount() - 1);
        assertTrue(last.getText().toString().contains("营地"));
    }

    @Test
    public void noFolderIsCreatedBelowTheFourthLevel() throws Exception {
        for (int i = 0; i < 3; i++) {
            fragment.addPathView(new FolderPathTextView(activity), false);
        }

        new FolderListOperateListener(fragment).onSelectItem(21);
        SearchTestSupport.await(() -> true);

        assertEquals(null, activity.findViewById(R.id.et_popup_new_folder_input));
    }

    @Test
    public void longPressDeleteRemovesTheFolder() throws Exception {
        FolderListFragment.createFolder(fragment, "临时");
        SearchTestSupport.await(() -> fragment.adapter.getCount() == 1);

        ListView list = fragment.getView().findViewById(R.id.listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.findViewById(R.id.deleteV).performClick();
        activity.findViewById(R.id.tv_popup_folder_delete_commit).performClick();

        SearchTestSupport.await(() -> {
            try {
                fragment.folderDao.getFolderItemByName(SearchTestSupport.userName, "临时")
                        .subscribeOn(Schedulers.io()).blockingGet();
                return false;
            } catch (EmptyResultSetException gone) {
                return true;
            }
        });
    }

    @Test
    public void longPressMultiSelectShowsTheSelectionBar() throws Exception {
        FolderListFragment.createFolder(fragment, "甲");
        SearchTestSupport.await(() -> fragment.adapter.getCount() == 1);

        ListView list = fragment.getView().findViewById(R.id.listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.findViewById(R.id.multiV).performClick();
        SearchTestSupport.awaitIdle();

        assertTrue(FolderListFragment.multiCheckMode.get());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_folder_list_bottom).getVisibility());
        fragment.getView().findViewById(R.id.tv_folder_list_multi_select_all).performClick();
        assertEquals(1, fragment.selectedItems.size());
        fragment.getView().findViewById(R.id.tv_folder_list_multi_exit).performClick();
        assertTrue(!FolderListFragment.multiCheckMode.get());
    }
}
