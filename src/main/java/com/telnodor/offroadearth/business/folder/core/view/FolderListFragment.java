/*
 * A fragment that lists the current user's folder items from a Room DAO in a ListView, with type
 * tabs, a search box, a breadcrumb path, multi-select mode and popups for import, move and delete.
 * Each load builds a DAO Single, subscribes on the io scheduler, observes on the main thread, and
 * hands the result to a FolderListConsumer or similar handler whose integer code picks the
 * follow-up handling. The fields currentFolder, filterType and the search text together decide
 * which query loadItemList issues, and showFolderList sorts and binds whatever list it is given.
 * onViewCreated must run first because it finds every view, fetches the managers and registers the
 * event observers. onDestroyView later unregisters those observers and resets the state.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import stat3.FolderStatManager;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.folder.FolderListAdapter;
import app.AppConfig;
import app.task.BackgroundTask;
import app.data.FolderItemEntity;
import events.EventChannel;
import app.folder.handlers.EditModeCallback;
import app.folder.handlers.FolderItemClickHandler;
import app.folder.handlers.FolderItemLongClickHandler;
import app.folder.handlers.FolderItemObserver;
import app.folder.handlers.FolderListClickHandler;
import app.folder.handlers.FolderListConsumer;
import app.folder.handlers.FolderDaoResultConsumer;
import app.folder.handlers.FolderNextIndexCallable;
import app.folder.handlers.FolderReloadRunnable;
import app.folder.handlers.FolderSearchEditorListener;
import app.folder.handlers.FolderSelectClickHandler;
import app.folder.handlers.FolderSortComparator;
import app.folder.handlers.FolderSyncConsumer;
import app.folder.handlers.FolderTabListener;
import app.registry.InstanceCache;
import app.tasks.TaskRunnable;
import watchers.TextChangeWatcher;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.telnodor.offroadearth.business.folder.core.listener.IFolderPageListener;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FolderListFragment extends BaseFragment {
    /**
     * Static, so one flag is shared by every instance; onViewCreated attaches editModeCallback to
     * it and onDestroyView detaches it, which keeps an old fragment from reacting after its views
     * are gone.
     */
    public static final ObservableBoolean multiCheckMode = new ObservableBoolean(false);
    public static final Collator collator;

    static {
        Collator instance = Collator.getInstance(Locale.CHINA);
        collator = instance;
        // Strength 0 is Collator.PRIMARY, so only base-letter differences count when comparing,
        // and accent or case differences are ignored.
        instance.setStrength(0);
    }

    public static FolderListFragment instance = null;

    public LinearLayout titleLayout;
    public LinearLayout multiSubTitleLayout;
    public TextView multiExitView; // 多选退出
    public TextView multiInfoText; // 多选时显示已选中xx项信息
    public TextView selectAllText; // 全选按钮

    public EditText searchEdit;
    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public View emptyView;
    public FolderPathTextView pathView;
    public LinearLayout pathLayout;
    public ImageView searchIcon;
    public ImageView searchClearIcon;
    public LinearLayout moreLayout;
    public ImageView backView;
    public LinearLayout bottomLayout;
    public View multiMoveBtn;
    public View multiDeleteBtn;

    // 业务变量
    public FolderListAdapter adapter;
    public AccountManager accountManager;
    public MarkPointManager markPointManager;
    public SearchManager searchManager;
    public NaviManager naviManager;
    public RecordManager recordManager;
    public PermissionManager permissionManager;
    public IMapModeListener mapModeListener;
    public IFolderPageListener pageListener;
    public IFolderDao folderDao; // Room 实例

    /**
     * Selects the comparator in showFolderList (1 to 4). Any other value, such as the 0 that
     * closeFragment sets, keeps the query's order. onViewCreated and onDestroyView set it to 4.
     */
    public int sortMode = 0;
    /**
     * -1 is the combined folder view that browses by parent folder. 1 to 4 are the mark, favorite,
     * route and record types noted in searchItems, and they are queried across all folders.
     */
    public int filterType = -1;
    public boolean allSelected = false;

    /**
     * Null means the root. Queries and new folders then use parent id 0 in place of
     * currentFolder.id.
     */
    public FolderItemEntity currentFolder = null; // 当前层级 null = root

    /**
     * Raw map of the current selection; only its size is read here, and a null or empty map counts
     * as zero in updateSelectionText.
     */
    public HashMap selectedItems = new HashMap();// 当前选中数据项列表
    /**
     * Read and cleared in both onResume and onRequestPermissionsResult, so whichever runs first
     * consumes it.
     */
    public boolean pendingPermissionRequest = false; // 是否执行了 存储权限授权申请操作 标记
    /**
     * Reset to 4 by closeFragment, onViewCreated and onDestroyView; nothing here reads it.
     */
    public int listMode = 4;

    /**
     * Held in final fields so the exact instances registered on the "Folder_Item_Multi_Check" and
     * "Folder_Item_Visible_Change" channels in onViewCreated can be looked up and removed in
     * onDestroyView.
     */
    public final FolderItemObserver checkObserver = new FolderItemObserver(this, 0);
    public final FolderItemObserver visibleObserver = new FolderItemObserver(this, 1);
    private EditModeCallback editModeCallback;


    /**
     * Static helper that inserts a new visible folder owned by the current user under the folder
     * being shown. The insert runs on io, and the result goes to consumer codes 24 on success and
     * 25 on error on the main thread.
     */
    public static void createFolder(FolderListFragment fragment, String name) {
        final String userName = fragment.accountManager.getCurrentUserName();
        long parentId = 0;
        if (null != fragment.currentFolder) {
            parentId = fragment.currentFolder.id;
        }

        final FolderItemEntity item = new FolderItemEntity();
        item.title = name;
        item.parentFolderId = parentId;
        // Type 0 marks a folder; collectAllChildren and showFolderList use the same test to tell
        // folders from data items.
        item.type = 0;
        item.content = "";
        item.userName = userName;
        item.visible = true;

        final Single d = fragment.folderDao.insert(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final FolderListConsumer onSuccess = new FolderListConsumer(fragment, 24);
        final FolderListConsumer onError = new FolderListConsumer(fragment, 25);
        final ConsumerSingleObserver cs = new ConsumerSingleObserver(onSuccess, onError);
        d.subscribe(cs);
    }

    /**
     * Toggles the select-all label between "全部取消" when everything is selected and "全选" otherwise,
     * then shows the count. For example, three selected entries give "已选中3项", and a null or empty
     * map gives "已选中0项".
     */
    public static void updateSelectionText(FolderListFragment fragment) {
        if (fragment.allSelected) {
            fragment.selectAllText.setText("全部取消");
            fragment.selectAllText.setTextColor(fragment.getResources().getColor(R.color.folder_list_search_text_color));
        } else {
            fragment.selectAllText.setText("全选");
            fragment.selectAllText.setTextColor(fragment.getResources().getColor(R.color.folder_list_sub_title_highlight_text_color));
        }

        // 设置多选状态提示文本显示
        int xz = 0;
        if (null != fragment.selectedItems && fragment.selectedItems.size() > 0) {
            xz = fragment.selectedItems.size();
        }
        fragment.multiInfoText.setText(String.format("已选中%d项", xz));
    }

    /**
     * Clears the search and the list and filter modes, then removes this fragment from its
     * activity.
     */
    public final void closeFragment() {
        searchEdit.setText("");
        listMode = 4;
        sortMode = 0;
        filterType = -1;
        // 关闭页面
        try {
            FragmentActivity activity = getActivity();
            if (null == activity) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (null != fragmentManager) {
                if (fragmentManager.isDestroyed()) {
                    return;
                }
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, where a plain commit would throw. The earlier checks skip the
                // removal when there is no activity or the manager is already destroyed.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are swallowed; the stack trace is printed only in debug builds.
            if (AppConfig.isDebug) {
                e.printStackTrace();
            }
        }
    }

    public final Single getFolderDepth(FolderItemEntity item) {
        // The callable runs on io, and any error is turned into the fallback value from
        // FolderLogConsumer(21), so subscribers never see onError.
        Single single = Single.fromCallable(new FolderNextIndexCallable(this, item, 1)).subscribeOn(Schedulers.io());
        return single.onErrorReturn(new androidx.constraintlayout.core.state.FolderLogConsumer(21));
    }

    /**
     * 创建Tab
     *
     * @param name Tab名称
     */
    public final TabLayout.Tab createTab(String name) {
        // Each tab uses a FolderTab custom view, so the label text lives in that view rather than
        // in the Tab's own text.
        FolderTab tabView = new FolderTab(getContext());
        tabView.setText(name);

        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setCustomView(tabView);
        return newTab;
    }

    /**
     * 删除指定 Item
     *
     * @param item FolderItemEntity 项
     */
    public final void deleteFolder(FolderItemEntity item) {
        // A null item is ignored. Otherwise the delete runs on io, and on the main thread
        // completion goes to CompletionAction(2, this, item) and errors to FolderLogConsumer(16).
        if (null == item) {
            return;
        }

        Completable x = folderDao.delete(item).subscribeOn(Schedulers.io());
        Completable y = x.observeOn(AndroidSchedulers.mainThread());
        androidx.room.rxjava3.CompletionAction completionAction = new androidx.room.rxjava3.CompletionAction(2, this, item);
        androidx.constraintlayout.core.state.FolderLogConsumer errorConsumer = new androidx.constraintlayout.core.state.FolderLogConsumer(16);
        y.subscribe(new CallbackCompletableObserver(errorConsumer, completionAction));
    }

    public final void showImportPopup() {
        // Shown from onRequestPermissionsResult and onResume once storage access is confirmed;
        // FolderImportListener receives the import result with this fragment.
        FolderImportOperatePopup folderImportOperatePopup =
                new FolderImportOperatePopup(getContext());
        folderImportOperatePopup.setImportListener(new FolderImportListener(this));
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = true;
        folderImportOperatePopup.popupInfo = popupInfo;
        folderImportOperatePopup.show();
    }

    public final void showMovePopup(List<FolderItemEntity> dataItemList) {
        // Same popup type as showMovePopupForSelection, but the move result goes to consumer code
        // 26 rather than 20.
        FolderMovePopup folderMovePopup = new FolderMovePopup(getContext());
        folderMovePopup.folders = dataItemList;
        folderMovePopup.moveListener = new FolderListConsumer(this, 26);
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.d = true;
        folderMovePopup.popupInfo = popupInfo;
        folderMovePopup.show();
    }

    /**
     * 递归遍历所有数据项
     *
     * @param parent FolderItemEntity
     * @return ArrayList<FolderItemEntity>
     */
    public final ArrayList<FolderItemEntity> collectAllChildren(FolderItemEntity parent) {
        // Builds the subtree depth-first: the parent, then all of its direct children, then for
        // each child folder the list returned by recursing on it, which itself begins with that
        // folder. Only the current user's rows are queried.
        ArrayList<FolderItemEntity> list = new ArrayList<>();
        String userName = accountManager.getCurrentUserName();
        try {
            list.add(parent);
            long folderId = parent.id;

            // 检索子项
            Flowable childrenFlowable = folderDao.getChildrenByParentId(userName, folderId);
            // blockingFirst holds the calling thread until the first emission of the Flowable;
            // subscribeOn only moves the query itself to io.
            final List<FolderItemEntity> children = (List<FolderItemEntity>) childrenFlowable.subscribeOn(Schedulers.io()).blockingFirst();
            if (children.isEmpty()) {
                return list;
            }
            list.addAll(children);
            for (FolderItemEntity child : children) {
                if (child.type == 0) {
                    list.addAll(collectAllChildren(child));
                }
            }
        } catch (Exception exception) {
            // On any exception the list gathered so far is returned, so callers can get a partial
            // tree rather than an error.
            Log.e("======", String.format("queryAllFilesAsync error: %s",
                    Log.getStackTraceString(exception)));
        }
        return list;
    }

    public final void loadVisibleList() {
        // Fetches the account manager and DAO lazily, so this method can run before onViewCreated
        // has filled those fields.
        if (null == accountManager) {
            accountManager = InstanceCache.get(AccountManager.class);
        }
        final String userName = accountManager.getCurrentUserName();


        if (null == folderDao) {
            folderDao = FolderDatabase.getInstance(AppConfig.appContext).getFolderDao();
        }

        // Loads the user's visible items; success goes to code 11 and errors to code 12.
        Single<List<FolderItemEntity>> d = folderDao.getVisibleList(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        FolderListConsumer onSuccess = new FolderListConsumer(this, 11);
        FolderListConsumer onError = new FolderListConsumer(this, 12);
        ConsumerSingleObserver c = new ConsumerSingleObserver(onSuccess, onError);
        d.subscribe(c);
    }

    /**
     * Picks one of four queries. With filterType -1 it browses the current folder's children,
     * either all of them (codes 0/1) or those matching the search text (codes 2/3). With a type
     * filter it loads every item of that type for the user (codes 15/16), or only those matching
     * the text (17/18). For example, filterType 2 and search "lake" calls
     * getDataItemListByTypeAndName(user, 2, "lake").
     */
    public final void loadItemList() {
        String u = accountManager.getCurrentUserName();

        if (filterType == -1) { // 文件夹列表
            // The breadcrumb is shown only for folder browsing; type-filtered lists ignore
            // currentFolder, so the path is hidden in the other branch.
            pathLayout.setVisibility(View.VISIBLE);
            String searchStr = searchEdit.getText().toString();
            long parentId = 0;
            if (null != currentFolder) {
                parentId = currentFolder.id;
            }

            // Only this branch fetches the DAO lazily; the type branch relies on folderDao already
            // being set.
            if (folderDao == null) {
                folderDao = FolderDatabase.getInstance(AppConfig.appContext).getFolderDao();
            }
            Single<List<FolderItemEntity>> single;
            if (TextUtils.isEmpty(searchStr)) {
                single = folderDao.getItemListByParentId(u, parentId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());
                FolderListConsumer consumer = new FolderListConsumer(this, 0);
                FolderListConsumer consumer2 = new FolderListConsumer(this, 1);
                ConsumerSingleObserver c = new ConsumerSingleObserver(consumer, consumer2);
                single.subscribe(c);
            } else {
                single = folderDao.getItemListByParentIdAndName(u, parentId, searchStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                FolderListConsumer consumer3 = new FolderListConsumer(this, 2);
                FolderListConsumer consumer4 = new FolderListConsumer(this, 3);
                ConsumerSingleObserver c2 = new ConsumerSingleObserver(consumer3, consumer4);
                single.subscribe(c2);
            }
        } else {
            pathLayout.setVisibility(View.GONE);
            int type = filterType;
            String searchStr = searchEdit.getText().toString();
            String userName = accountManager.getCurrentUserName();
            Single<List<FolderItemEntity>> single;
            if (TextUtils.isEmpty(searchStr)) {
                single = folderDao.getDataItemListByType(userName, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                FolderListConsumer onSuccess = new FolderListConsumer(this, 15);
                FolderListConsumer onError = new FolderListConsumer(this, 16);
                final ConsumerSingleObserver c = new ConsumerSingleObserver(onSuccess, onError);
                single.subscribe(c);
            } else {
                single = folderDao.getDataItemListByTypeAndName(userName, type, searchStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                FolderListConsumer onSuccess = new FolderListConsumer(this, 17);
                FolderListConsumer onError = new FolderListConsumer(this, 18);
                final ConsumerSingleObserver c = new ConsumerSingleObserver(onSuccess, onError);
                single.subscribe(c);
            }
        }
    }

    public final void loadItemsByType() {
        String userName = accountManager.getCurrentUserName();
        // At the root, showRoot also resets the search and the breadcrumb. Inside a folder it
        // queries that folder's items of the current type, and results go to
        // FolderDaoResultConsumer codes 2 and 3.
        if (null == currentFolder) {
            showRoot();
        } else {
            Single<List<FolderItemEntity>> dbSingle = folderDao
                    .getItemListByType(userName, filterType, currentFolder.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            FolderDaoResultConsumer consumer = new FolderDaoResultConsumer(this, 2);
            FolderDaoResultConsumer consumer2 = new FolderDaoResultConsumer(this, 3);
            ConsumerSingleObserver c = new ConsumerSingleObserver(consumer, consumer2);
            dbSingle.subscribe(c);
        }
    }

    public final void searchItems(boolean suppressToast) {
        String keyWord = searchEdit.getText().toString();
        // The keyword must contain non-whitespace text. Passing suppressToast as true suppresses the toast,
        // but focus still returns to the search box.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())) {
            // A keyword like "   " trims to empty and is rejected here, so no query runs.
            if (!suppressToast && null != getContext()) {
                AppConfig.showToast(getContext(), "搜索关键词不能为空");
            }
            searchEdit.requestFocus();
        } else {
            // Logs one statistics event per known filter type. Any other filterType logs nothing
            // but still loads the list.
            if (filterType == -1) { // 综合
                FolderStatManager.logAction("listSearch");
            } else if (filterType == 1) { // 标记点
                FolderStatManager.logAction("listSearchMark");
            } else if (filterType == 2) { // 收藏点
                FolderStatManager.logAction("listSearchFavor");
            } else if (filterType == 3) { // 规划线
                FolderStatManager.logAction("listSearchRoute");
            } else if (filterType == 4) { // 轨迹线
                FolderStatManager.logAction("listSearchRecord");
            }
            loadItemList();
        }
    }

    /**
     * Inflates without attaching, since the fragment manager adds the returned view to the
     * container itself. setImmersiveStatus comes from BaseFragment.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View folderMainView = inflater.inflate(R.layout.fragment_folder_list, container, false);
        setImmersiveStatus(true);
        return folderMainView;
    }

    /**
     * Undoes what onViewCreated registered and resets the list state, so a later view starts at
     * the root with no filter.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (null != editModeCallback) {
            multiCheckMode.removeOnPropertyChangedCallback(editModeCallback);
            editModeCallback = null;
        }
        filterType = -1;
        sortMode = 4;
        listMode = 4;
        searchEdit.setText("");
        currentFolder = null;

        EventChannel multiCheckChannel = AppConfig.getEventChannel("Folder_Item_Multi_Check");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // observerMap maps an observer passed in to the wrapper actually registered on
            // liveData. The wrapper is removed when present, and otherwise the observer itself is
            // removed.
            HashMap map = multiCheckChannel.observerMap;
            multiCheckChannel.liveData.removeObserver(map.containsKey(checkObserver) ? (Observer) map.remove(checkObserver) : checkObserver);
        } else {
            // Away from the main thread the removal is posted to the channel's handler, mirroring
            // how onViewCreated posts the registration.
            TaskRunnable taskRunnable = new TaskRunnable(10, multiCheckChannel, checkObserver);
            multiCheckChannel.handler.post(taskRunnable);
        }

        EventChannel visibleChannel = AppConfig.getEventChannel("Folder_Item_Visible_Change");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HashMap map = visibleChannel.observerMap;
            visibleChannel.liveData.removeObserver(map.containsKey(visibleObserver) ? (Observer) map.remove(visibleObserver) : visibleObserver);
        } else {
            TaskRunnable taskRunnable = new TaskRunnable(10, visibleChannel, visibleObserver);
            visibleChannel.handler.post(taskRunnable);
        }
    }

    /**
     * For request code 10014 the import popup opens if at least one requested permission was
     * granted. For example, results {GRANTED, DENIED} give allowed 1, so the popup opens. An empty
     * results array, as when the request is interrupted, does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pendingPermissionRequest) {
            pendingPermissionRequest = false;
        }
        switch (requestCode) {
            case 10014:
                if (grantResults.length > 0) {
                    int allowed = 0;
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            allowed++;
                        }
                    }
                    if (allowed == 0) {
                        showMiddleToast("您未同意文件访问权限，无法使用本功能");
                    } else {
                        showImportPopup();
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The DAO is re-fetched on every resume, and the counts are then reloaded through
        // refreshCounts.
        folderDao = FolderDatabase.getInstance(getContext()).getFolderDao();
        refreshCounts();

        if (pendingPermissionRequest) {
            pendingPermissionRequest = false;
            // On API 30 and above a pending request is re-checked here through permissionManager.
            // Below that level the flag is only cleared and the decision is left to
            // onRequestPermissionsResult.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // Android 11以上
                if (!permissionManager.checkStoragePermission(getContext())) {
                    showMiddleToast("您未同意文件访问权限，无法使用本功能");
                } else {
                    showImportPopup();
                }
            }
        }
    }

    /**
     * Wires the whole screen: it finds the views, fetches the managers from InstanceCache, creates
     * the adapter and tabs, attaches the click, search and list listeners, registers the event
     * observers and the multi-check callback, then does the first load.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 多选title区视图
        titleLayout = view.findViewById(R.id.ll_folder_list_title);
        multiSubTitleLayout = view.findViewById(R.id.ll_folder_list_multi_sub_title);
        multiExitView = view.findViewById(R.id.tv_folder_list_multi_exit);
        multiInfoText = view.findViewById(R.id.tv_folder_list_multi_info);
        selectAllText = view.findViewById(R.id.tv_folder_list_multi_select_all);

        // 数据库操作 列表化
        searchEdit = view.findViewById(R.id.etSearch);
        tabLayout = view.findViewById(R.id.tabLayout);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listView = view.findViewById(R.id.listView);
        emptyView = view.findViewById(R.id.emptyView);
        pathLayout = view.findViewById(R.id.ll_folder_list_path); // 路径区
        searchClearIcon = view.findViewById(R.id.iv_folder_list_search_clear);
        searchIcon = view.findViewById(R.id.iv_folder_list_search);
        moreLayout = view.findViewById(R.id.ll_folder_list_more);
        backView = view.findViewById(R.id.iv_folder_list_back);
        bottomLayout = view.findViewById(R.id.ll_folder_list_bottom);
        multiMoveBtn = view.findViewById(R.id.multiMoveBtn);
        multiDeleteBtn = view.findViewById(R.id.multiDeleteBtn);

        // 视图展示
        pathView = new FolderPathTextView(getContext());

        // 管理类初始化
        accountManager = InstanceCache.get(AccountManager.class);
        markPointManager = InstanceCache.get(MarkPointManager.class);
        searchManager = InstanceCache.get(SearchManager.class);
        naviManager = InstanceCache.get(NaviManager.class);
        recordManager = InstanceCache.get(RecordManager.class);
        permissionManager = InstanceCache.get(PermissionManager.class);

        // 列表适配器初始化
        adapter = new FolderListAdapter();

        // Room 初始化
        if (folderDao == null) {
            // The returned DAO is not stored here. The loadItemList call below fetches it when
            // folderDao is still null, because filterType is -1 at that point.
            FolderDatabase.getInstance(getContext()).getFolderDao();
        }

        // 用户身份标识
        final String userName = accountManager.getCurrentUserName();

        // Tabs are added in this order: all, marks, favorites, routes, records.
        tabLayout.addTab(createTab("全部"));
        tabLayout.addTab(createTab("标记点"));
        tabLayout.addTab(createTab("收藏点"));
        tabLayout.addTab(createTab("规划"));
        tabLayout.addTab(createTab("轨迹"));
        // Unselected tab text is #333333 and the selected tab text is white.
        tabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#FFFFFF"));
        tabLayout.addOnTabSelectedListener(new FolderTabListener(this));
        searchIcon.setOnClickListener(new FolderSelectClickHandler(this, 2));
        searchEdit.setOnEditorActionListener(new FolderSearchEditorListener(this));
        TextChangeWatcher textWatcher = new TextChangeWatcher(this, 1);
        searchEdit.addTextChangedListener(textWatcher);

        searchClearIcon.setOnClickListener(new FolderSelectClickHandler(this, 3));
        pathView.setText("文件夹");

        // The root breadcrumb entry keeps this pathView, and showRoot puts it back as the only
        // child of pathLayout.
        pathView.setOnClickListener(new FolderListClickHandler(this, 0));

        // 文件夹层级路径初始化
        pathLayout.removeAllViews();
        pathLayout.addView(pathView);

        // 更多点击
        moreLayout.setOnClickListener(new FolderListClickHandler(this, 1));

        // 列表初始化
        listView.setOnItemClickListener(new FolderItemClickHandler(this, userName, 0));

        // 设置列表Item长按监听
        listView.setOnItemLongClickListener(new FolderItemLongClickHandler(this));

        // btn
        backView.setOnClickListener(new com.chad.library.adapter.base.ScreenClickListener(2, this, userName));

        // 多选监听事件注册
        multiExitView.setOnClickListener(new FolderSelectClickHandler(this, 0));
        multiMoveBtn.setOnClickListener(new FolderListClickHandler(this, 2));
        multiDeleteBtn.setOnClickListener(new FolderListClickHandler(this, 3));
        selectAllText.setOnClickListener(new FolderSelectClickHandler(this, 1));

        // 多选状态变更 注册事件总线
        final EventChannel bus = AppConfig.getEventChannel("Folder_Item_Multi_Check");
        // Registration on a LiveData-backed channel has to happen on the main thread. From any
        // other thread it is posted to the channel's handler as BackgroundTask code 22.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.observe(this, checkObserver);
        } else {
            bus.handler.post(new BackgroundTask(bus, this, 22, checkObserver));
        }

        // item可见状态变更 注册事件总线
        final EventChannel vis = AppConfig.getEventChannel("Folder_Item_Visible_Change");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            vis.observe(this, visibleObserver);
        } else {
            vis.handler.post(new BackgroundTask(vis, this, 22, visibleObserver));
        }

        // 选择项 多选 监听
        editModeCallback = new EditModeCallback(this);
        // Held in a field so onDestroyView can remove this callback from the static
        // multiCheckMode.
        multiCheckMode.addOnPropertyChangedCallback(editModeCallback);

        // Starts at the combined view with sortMode 4, which showFolderList maps to
        // FolderSortComparator(1).
        filterType = -1;
        sortMode = 4;
        listMode = 4;
        searchEdit.setText("");

        loadItemList();

        // A second reload, FolderReloadRunnable code 2, runs one second after the first load.
        refreshLayout.postDelayed(new FolderReloadRunnable(this, 2), 1000);
    }

    public final void showRoot() {
        // Returns to the top level. It clears the search, drops currentFolder, trims the
        // breadcrumb back to the root pathView and queries parent id 0 for the current filterType,
        // with results going to codes 7 and 8.
        String userName = accountManager.getCurrentUserName();
        searchEdit.setText("");
        currentFolder = null;
        pathLayout.removeAllViews();
        pathLayout.addView(pathView);

        Single<List<FolderItemEntity>> d =
                folderDao.getItemListByType(userName, filterType, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        FolderListConsumer onSuccess = new FolderListConsumer(this, 7);
        FolderListConsumer onError = new FolderListConsumer(this, 8);
        ConsumerSingleObserver cs = new ConsumerSingleObserver(onSuccess, onError);
        d.subscribe(cs);
    }

    public final void addPathView(View pathView, boolean selected) {
        // Any view that is not a TextView is added unstyled. Text entries are middle-ellipsized to
        // one line of at most dp_120, then colored dark (#363636) when selected and grey (#ACACAC)
        // otherwise.
        if (!(pathView instanceof TextView)) {
            pathLayout.addView(pathView);
            return;
        }
        TextView cast = (TextView) pathView;
        cast.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        cast.setMaxWidth(this.getResources().getDimensionPixelOffset(R.dimen.dp_120));
        cast.setMaxLines(1);
        pathLayout.addView(cast);
        if (selected) {
            cast.setTextColor(Color.parseColor("#363636"));
            return;
        }
        cast.setTextColor(Color.parseColor("#ACACAC"));
    }

    /**
     * 显示删除确认对话框
     * @param itemsToDelete 要删除的项
     */
    public final void showDeleteConfirm(List<FolderItemEntity> itemsToDelete) {
        // The confirm popup keeps the same list, and on confirmation FolderPopupListener(2, this,
        // itemsToDelete) handles the deletion.
        FolderDeleteCommitPopup popup = new FolderDeleteCommitPopup(getContext());
        popup.items = itemsToDelete;
        popup.deleteListener = new androidx.navigation.ui.FolderPopupListener(2, this, itemsToDelete);
        getContext();
        PopupInfo pi = new PopupInfo();
        pi.d = true;
        popup.popupInfo = pi;
        popup.show();
    }

    /**
     * Logs the throwable and, only while attached to an activity, posts FolderReloadRunnable code
     * 1 to the UI thread.
     */
    public final void onError(Throwable err) {
        Log.e("======", String.format("err: %s", Log.getStackTraceString(err)));
        if (null == getActivity()) {
            return;
        }
        getActivity().runOnUiThread(new FolderReloadRunnable(this, 1));
    }

    /**
     * 显示移动弹窗
     * @param items 要移动的项
     */
    public final void showMovePopupForSelection(List<FolderItemEntity> items) {
        // Used for the multi-select move; the chosen target goes to consumer code 20.
        FolderMovePopup moveSelectedPopup = new FolderMovePopup(getContext());
        moveSelectedPopup.folders = items;
        moveSelectedPopup.moveListener = new FolderListConsumer(this, 20);
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.d = true;
        moveSelectedPopup.popupInfo = popupInfo;
        moveSelectedPopup.show();
    }

    public final void updateTitle(String path) {
        // Posting through refreshLayout runs the update on the main thread after pending layout
        // work, whichever thread calls this.
        refreshLayout.post(new com.blankj.molihuan.utilcode.util.OneArgTaskRunnable(10, this, path));
    }

    /**
     * 按类型（1-4）查询当前用户的全部数据项
     */
    public final void refreshCounts() {
        // Issues one query per type, 1 to 4, for the current user. Results are observed on io, not
        // the main thread, so the FolderSyncConsumer handlers (indexes 0 to 3) run off the UI
        // thread, and errors are logged by FolderLogConsumer codes 7 to 10. Nothing runs without
        // an account manager or with an empty user name.
        if (null == accountManager) {
            return;
        }
        final String userName = accountManager.getCurrentUserName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        final Single<List<FolderItemEntity>> markSingle =
                folderDao.getAllByType(userName, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
        final FolderSyncConsumer markConsumer = new FolderSyncConsumer(this, userName, 0);
        final androidx.constraintlayout.core.state.FolderLogConsumer markErrorConsumer = new androidx.constraintlayout.core.state.FolderLogConsumer(7);
        final ConsumerSingleObserver markObserver = new ConsumerSingleObserver(markConsumer, markErrorConsumer);
        markSingle.subscribe(markObserver);

        final Single<List<FolderItemEntity>> favorSingle =
                folderDao.getAllByType(userName, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
        final FolderSyncConsumer favorConsumer = new FolderSyncConsumer(this, userName, 1);
        final androidx.constraintlayout.core.state.FolderLogConsumer favorErrorConsumer = new androidx.constraintlayout.core.state.FolderLogConsumer(8);
        final ConsumerSingleObserver favorObserver = new ConsumerSingleObserver(favorConsumer, favorErrorConsumer);
        favorSingle.subscribe(favorObserver);

        final Single<List<FolderItemEntity>> routeSingle =
                folderDao.getAllByType(userName, 3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
        final FolderSyncConsumer routeConsumer = new FolderSyncConsumer(this, userName, 2);
        final androidx.constraintlayout.core.state.FolderLogConsumer routeErrorConsumer = new androidx.constraintlayout.core.state.FolderLogConsumer(9);
        final ConsumerSingleObserver routeObserver = new ConsumerSingleObserver(routeConsumer, routeErrorConsumer);
        routeSingle.subscribe(routeObserver);

        final Single<List<FolderItemEntity>> recordSingle =
                folderDao.getAllByType(userName, 4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
        final FolderSyncConsumer recordConsumer = new FolderSyncConsumer(this, userName, 3);
        final androidx.constraintlayout.core.state.FolderLogConsumer recordErrorConsumer = new androidx.constraintlayout.core.state.FolderLogConsumer(10);
        final ConsumerSingleObserver recordObserver = new ConsumerSingleObserver(recordConsumer, recordErrorConsumer);
        recordSingle.subscribe(recordObserver);
    }

    /**
     * Sorts a copy, so the caller's list keeps its order. It then puts all folders before all
     * other items while keeping the sorted order inside each group. For example, a sorted list
     * [file A, folder B, file C] becomes [B, A, C].
     */
    public final void showFolderList(final List<FolderItemEntity> children) {
        List<FolderItemEntity> hassort = children;
        if (children != null && !children.isEmpty()) {
            List<FolderItemEntity> copy = new ArrayList<>(children);

            // 排序
            if (sortMode == 3) {
                // sortMode 3, 4, 2 and 1 map to comparator modes 0, 1, 2 and 3. Collections.sort
                // is stable, so equal entries keep the query's order.
                Collections.sort(copy, new FolderSortComparator(0));
            } else if (sortMode == 4) {
                Collections.sort(copy, new FolderSortComparator(1));
            } else if (sortMode == 2) {
                Collections.sort(copy, new FolderSortComparator(2));
            } else if (sortMode == 1) {
                Collections.sort(copy, new FolderSortComparator(3));
            }

            // 文件夹靠前
            final ArrayList<FolderItemEntity> folders = new ArrayList<>();
            final ArrayList<FolderItemEntity> files = new ArrayList<>();
            for (FolderItemEntity entry : copy) {
                if (entry.type == 0) {
                    folders.add(entry);
                    continue;
                }
                files.add(entry);
            }

            ArrayList<FolderItemEntity> arrayList = new ArrayList<>(folders);
            arrayList.addAll(files);
            hassort = arrayList;
        }

        // A null or empty input reaches the adapter unchanged. The adapter is set again on every
        // call, so the ListView always shows this latest list.
        adapter.items = hassort;
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // 校验children是否为空
        if (hassort == null || hassort.isEmpty()) {
            // With nothing to show, the list is hidden and the empty placeholder appears.
            // Otherwise the visibility of the two views is swapped back.
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
