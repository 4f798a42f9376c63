/*
 * Shows the user's track records in a refreshable list and lets the user search them by name, sort
 * them, import a track file, and delete, rename or edit one record. Two lists hold the data:
 * mRecordListBack is the full copy loaded from RecordLocalManager, and mRecordList is what the
 * adapter shows, either a copy of the full list or a name-filtered subset, with both lists holding
 * the same record objects. Import, delete and edit calls report back through listeners, and each
 * callback posts its UI work onto a view's queue before touching lists, toasts or the loading
 * dialog. After a successful import or delete, updateRecordData reloads both lists from the
 * manager, while edits patch the shown object, the backup entry and the search manager's display
 * data in place. Tapping a record hands it to the map mode listener and removes the fragment.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.basic.ui.view.UniversalDeleteDialog;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.adapter.RecordListAdapter;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.core.manage.RecordStatHelper;
import com.telnodor.offroadearth.business.record.core.util.RecordImportUtils;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IDeleteRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordListListener;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.service.permission.inter.PermissionManager;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.AppConfig;
import app.ui.dialog.DeleteDialogCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.dialog.ConfirmListener;
import app.dialog.CancelListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;
import app.registry.InstanceCache;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * 轨迹记录列表页，支持搜索、排序、导入、编辑和删除轨迹记录
 */
public class RecordListFragment extends BaseFragment
{
    /**
     * Mirrors the app debug flag; closeFragment prints caught exceptions only when it is true.
     */
    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Pull-to-refresh container; its post queue also carries the initial fill, the reload in
     * updateRecordData and the rename and edit callbacks.
     */
    private SmartRefreshLayout mSRLayout;

    private LinearLayout mLLRecordOrder, mLLRecordSearchClose;

    /**
     * Its text is the query reused by the search icon, the keyboard search action and
     * pull-to-refresh.
     */
    private EditText mEtRecordSearch;

    private LinearLayout mLlSearchIcon;

    /**
     * Only one of the list and the empty view is visible at a time, chosen by
     * updateRecordListVisible from the size of mRecordList.
     */
    private RecyclerView mRecordRecyclerView;
    private LinearLayout mLlResultEmptyView;


    private LinearLayout mLlBack;

    /**
     * Records the adapter shows, and tap positions index into it. searchDataInList can replace
     * this object with a new list, so every handler reads the field at the time it runs rather
     * than keeping a reference.
     */
    private ArrayList<RecordShortData> mRecordList = new ArrayList();
    /**
     * Full set of records as last loaded from RecordLocalManager; searches filter from it and an
     * empty search copies it back. Its elements are the same objects as in mRecordList, so
     * changing a shown record also changes the backup entry.
     */
    private ArrayList<RecordShortData> mRecordListBack = new ArrayList();

    /**
     * Made with the fragment, since the page's opener sets the item listener on it before the
     * view exists.
     */
    private RecordListAdapter mRecordAdapter = new RecordListAdapter(mRecordList);

    /**
     * A new popup is built on each import request; the field keeps the most recent one.
     */
    private RecordImportOperatePopup mRecordImportPopup;

    /**
     * Told when the user leaves through the back button and when a delete succeeds; it may stay
     * null and is checked before each call.
     */
    private IRecordListListener mRecordListListener;

    /**
     * 外部设置的地图展示回调
     */
    private IMapModeListener<RecordShortData> mMapModeListener;

    /**
     * 当前的排序方式
     */
    private int mSelectOrderType = RecordConstant.INDEX_ORDER_TIME_DESC;

    /**
     * 滑动状态的即时变量
     */
    private boolean mScrollState;

    /**
     * A new popup is built each time an item's operate menu opens.
     */
    private RecordOperatePopup mRecordOperatePopup;

    /**
     * 是否开始了存储权限的申请流程
     */
    private boolean mRequestStoragePermission = false;

    /**
     * 权限管理类
     */
    private PermissionManager mPermissionManager = InstanceCache.get(PermissionManager.class);

    /**
     * 搜索管理类
     */
    private SearchManager mSearchManager = InstanceCache.get(SearchManager.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the page and wires it up; initView must run first because initData and initListener
     * use the views it looks up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View mRootView = inflater.inflate(R.layout.fragment_record_list, container, false);

        // 标记沉浸式状态栏
        setImmersiveStatus(true);

        initView(mRootView);

        initData();

        initListener();

        // 轨迹列表页统计
        RecordStatHelper.onList();

        return mRootView;
    }

    /**
     * Clears the pending storage flag on any permission result, so onResume will not re-check
     * after a result has come through this path. For request code 10014 it opens the import popup
     * when at least one permission was granted, e.g. results {granted, denied} give num 1, and
     * shows a refusal toast when none was; an empty results array does neither.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mRequestStoragePermission)
        {
            mRequestStoragePermission = false;
        }

        // 读取插入权限返回
        if (requestCode == 10014)
        {
            if (grantResults.length > 0)
            {
                int num = 0;
                for (int i : grantResults)
                {
                    if (i == PackageManager.PERMISSION_GRANTED)
                    {
                        num++;
                    }
                }
                if (num == 0)
                {
                    showMiddleToast("您未同意文件访问权限，无法使用本功能");
                } else
                {
                    invokeImportRecordPopup();
                }
            }
        }
    }

    /**
     * On Android 11 and above the storage grant is checked again here when the page comes back, if
     * processRecordImport set the pending flag.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // 处理存储权限的申请结果
        processRequestStoragePermissionResult();
    }

    /**
     * Receives the tapped record together with search mode and trace type; without it a tap only
     * closes the page.
     */
    public void setMapModeListener(IMapModeListener<RecordShortData> listener)
    {
        this.mMapModeListener = listener;
    }

    public void setRecordListListener(IRecordListListener listener)
    {
        this.mRecordListListener = listener;
    }

    /**
     * Looks up the views and attaches the adapter that was created with the fragment, so the
     * adapter already holds mRecordList when the list appears.
     */
    private void initView(View rootView)
    {
        // 1 获取头部部件
        mSRLayout = rootView.findViewById(R.id.refresh_record_list_recycler);
        // Header and footer are built from getContext(), so this must run while the fragment is
        // attached.
        mSRLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSRLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // 轨迹排序
        mLLRecordOrder = rootView.findViewById(R.id.ll_record_list_order);
        // 轨迹搜索关闭
        mLLRecordSearchClose = rootView.findViewById(R.id.ll_record_list_search_close);
        // 轨迹搜索框
        mEtRecordSearch = rootView.findViewById(R.id.et_record_list_search);
        // 轨迹搜索触发框
        mLlSearchIcon = rootView.findViewById(R.id.ll_record_list_search_icon);

        // 2 获取Recycler View组件
        mRecordRecyclerView = rootView.findViewById(R.id.rv_record_list_recycler);

        // 3 获取结果查询为空的页面
        mLlResultEmptyView = rootView.findViewById(R.id.ll_record_list_empty);

        // 4 返回按键
        mLlBack = rootView.findViewById(R.id.ll_record_list_back);

        // 5 初始化RecyclerView的列表适配器
        // 5.1 创建一个垂直排列的LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 5.2 给RecyclerView设置LayoutManager
        mRecordRecyclerView.setLayoutManager(layoutManager);
        // 5.3 给RecyclerView设置Adapter
        mRecordRecyclerView.setAdapter(mRecordAdapter);
    }

    /**
     * Fills both lists with the same records so searches start from the full set; a null or empty
     * result leaves them empty and the empty view shows.
     */
    private void initData()
    {
        // 保证数据列表和备份数据列表的数据是一样的
        ArrayList<RecordShortData> allData = RecordLocalManager.getInstance().getCurrentRecordList();
        if ((allData != null) && (allData.size() > 0))
        {
            mRecordList.addAll(allData);
            mRecordListBack.addAll(allData);
        }

        // Posted so the adapter refresh and the visibility switch run on the main thread after
        // onCreateView has returned the root view; the lists themselves are filled synchronously
        // above.
        mSRLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                mSRLayout.finishRefresh();
                mRecordAdapter.update(mRecordList);
                mRecordAdapter.notifyDataSetChanged();

                updateRecordListVisible();
            }
        });
    }


    /**
     * Registers every handler for the page: refresh, item tap and operate menu, back, sort, search
     * clear, keyboard search, search icon and scroll state. The scroll listener feeds
     * mScrollState, which the item and clear handlers check to ignore touches made while the list
     * moves.
     */
    private void initListener()
    {
        // 下拉刷新：结束刷新并按当前搜索词重新查询
        mSRLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout)
            {
                // Pull-to-refresh does not reload from RecordLocalManager; it ends the animation
                // after 500 ms and reapplies the current query to mRecordListBack, so an empty box
                // restores the full backup list.
                mSRLayout.finishRefresh(500);

                // 按当前搜索词重新查询列表
                String operateString = mEtRecordSearch.getText().toString();
                searchDataInList(operateString);
            }
        });
        mSRLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout)
            {
                // There is no paging: load more just ends after 500 ms, reporting success as false
                // and no-more-data as false.
                mSRLayout.finishLoadMore(500, false, false);
            }
        });

        // 1 设置点击事件
        mRecordAdapter.setItemClickListener(new RecordListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Taps during a drag or fling are dropped; mScrollState is true for any scroll
                // state other than idle.
                if (mScrollState)
                {
                    return;
                }
                // 定位轨迹操作
                RecordShortData target = mRecordList.get(position);
                // position indexes mRecordList, which after a search is the same filtered list the
                // adapter was given, so the tapped row and the record match.
                if (target == null)
                {
                    return;
                }

                // 轨迹列表页轨迹项点击
                RecordStatHelper.onDetail();
                if (mMapModeListener != null)
                {
                    // The record goes to the map listener before the page removes itself.
                    mMapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_TRACE, target);
                }

                // 跳转到轨迹项，同时关闭轨迹页
                closeFragment();
            }

            // Builds a fresh operate menu for the row; the chosen action looks the record up in
            // mRecordList when it is clicked, using the position captured when the menu opened.
            @Override
            public void onOperateShow(View view, int position)
            {
                if (mScrollState)
                {
                    return;
                }
                mRecordOperatePopup = new RecordOperatePopup(getContext());
                mRecordOperatePopup.setOnOperateClickListener(new RecordOperatePopup.OnOperateClickListener()
                {
                    @Override
                    public void onClick(int operateCode)
                    {
                        // 取出当前操作的对象
                        RecordShortData target = mRecordList.get(position);
                        if (target == null)
                        {
                            return;
                        }

                        // 操作分析：1 删除，2 改名，3 编辑
                        if (operateCode == RecordConstant.RECORD_OPER_INDEX_DELETE)
                        {
                            // 删除轨迹
                            invokeDeletePopup(target);
                        } else if (operateCode == RecordConstant.RECORD_OPER_INDEX_RENAME)
                        {
                            // 1 判断网络，没有网络，就直接弹出提示，有网络才走下面的流程
                            if (!NetworkUtils.isNetworkAvailable(getContext()))
                            {
                                // Rename needs the network, so offline the flow stops before the
                                // stat event or the popup.
                                showMiddleToast("网络连接失败，请您稍后重试");
                                return;
                            }

                            // 快速改名轨迹埋点
                            RecordStatHelper.onRename();

                            // The popup gets the record object itself; its callbacks are posted to
                            // mSRLayout so the loading dialog is hidden and toasts are shown on
                            // the main thread.
                            RecordNameEditPopup editPopup = new RecordNameEditPopup(getContext(), target);
                            editPopup.setRecordNameEditListener(new RecordNameEditPopup.OnRecordNameEditListener()
                            {
                                @Override
                                public void onEditFailed(String msg)
                                {
                                    mSRLayout.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // 去除等待的dialog
                                            AppConfig.hideLoadingDialog();
                                            // Failure leaves every list and the adapter untouched;
                                            // only the dialog and the toast change.
                                            showMiddleToast(getResources().
                                                    getString(R.string.popup_edit_record_name_update_fail));
                                        }
                                    });
                                }

                                @Override
                                public void onEditSuccess(String newRecordName)
                                {
                                    mSRLayout.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // 去除等待的dialog
                                            AppConfig.hideLoadingDialog();
                                            showMiddleToast(getResources().
                                                    getString(R.string.popup_edit_record_name_success_toast));
                                            // A success with an empty name still shows the success
                                            // toast but changes no data.
                                            if (!TextUtils.isEmpty(newRecordName))
                                            {
                                                // Setting the name on target also renames the
                                                // matching backup entry, because both lists hold the
                                                // same object; updateRecordShortData then sets it
                                                // again by id.
                                                target.setRecordName(newRecordName);

                                                // 更新本地数据
                                                updateRecordShortData(target.getRecordId(), newRecordName);

                                                // 更新当前界面上item的展示
                                                mRecordAdapter.notifyItemChanged(position);

                                                // 更新首页的搜索展示
                                                FolderDisplayData folderDisplayData = new FolderDisplayData(target.getRecordId(), 4);
                                                // The search manager gets a display entry keyed by
                                                // the record id with the same 4 that clearFolderData
                                                // uses after a delete, carrying the new name and the
                                                // unchanged description.
                                                folderDisplayData.setName(newRecordName);
                                                folderDisplayData.setDesc(target.getDesc());
                                                mSearchManager.updateFolderDisplayData(folderDisplayData);
                                            }
                                        }
                                    });
                                }
                            });
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = false;
                            popupInfo.d = true;
                            editPopup.popupInfo = popupInfo;
                            editPopup.show();
                        } else if (operateCode == RecordConstant.RECORD_OPER_INDEX_EDIT)
                        {
                            // 1 判断网络，没有网络，就直接弹出提示，有网络才走下面的流程
                            if (!NetworkUtils.isNetworkAvailable(getContext()))
                            {
                                showMiddleToast("网络连接失败，请您稍后重试");
                                return;
                            }

                            // 编辑轨迹埋点
                            RecordStatHelper.onEdit();

                            // Edit also needs the network; the popup is given the parent fragment
                            // manager before it shows, and as with rename its callbacks post onto
                            // mSRLayout.
                            RecordEditPopup editPopup = new RecordEditPopup(getContext(), target);
                            editPopup.setFragmentManager(getParentFragmentManager());
                            editPopup.setRecordEditListener(new RecordEditPopup.OnRecordEditListener()
                            {
                                @Override
                                public void onEditFailed(String msg)
                                {
                                    mSRLayout.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // 去除等待的dialog
                                            AppConfig.hideLoadingDialog();
                                            showMiddleToast(getResources()
                                                    .getString(R.string.popup_edit_record_update_fail));
                                        }
                                    });
                                }

                                @Override
                                public void onEditSuccess(String newRecordName, String newDescription, int newVisibility)
                                {
                                    mSRLayout.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // 去除等待的dialog
                                            AppConfig.hideLoadingDialog();
                                            showMiddleToast(getResources()
                                                    .getString(R.string.popup_edit_record_success_toast));
                                            // Name, description and visibility are applied only
                                            // when the new name is non-empty; the visibility value
                                            // is stored as the record's type and as the display
                                            // entry's sub type.
                                            if (!TextUtils.isEmpty(newRecordName))
                                            {
                                                target.setRecordName(newRecordName);
                                                target.setDesc(newDescription);
                                                target.setType(newVisibility);

                                                // 更新本地数据
                                                updateRecordShortData(target.getRecordId(), newRecordName,
                                                        newDescription, newVisibility);

                                                // 更新当前界面上item的展示
                                                mRecordAdapter.notifyItemChanged(position);

                                                // 更新首页的搜索展示
                                                FolderDisplayData folderDisplayData = new FolderDisplayData(target.getRecordId(), 4);
                                                folderDisplayData.setName(newRecordName);
                                                folderDisplayData.setDesc(newDescription);
                                                folderDisplayData.setSubType(newVisibility);
                                                mSearchManager.updateFolderDisplayData(folderDisplayData);
                                            }

                                        }
                                    });
                                }
                            });
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = false;
                            popupInfo.d = true;
                            editPopup.popupInfo = popupInfo;
                            editPopup.show();
                        }
                    }
                });

                PopupInfo popupInfo = new PopupInfo();
                popupInfo.b = true;
                BasePopupView popupView = mRecordOperatePopup;
                popupView.popupInfo = popupInfo;
                popupView.show();
            }
        });

        // 2 设置返回监听
        mLlBack.setOnClickListener(new View.OnClickListener()
        {
            // Back notifies the page listener before removal; tapping a record closes the page
            // without this call.
            @Override
            public void onClick(View view)
            {
                // 通知收尾
                if (mRecordListListener != null)
                {
                    mRecordListListener.onPageBack();
                }

                closeFragment();
            }
        });

        // 3 设置监听排序框
        mLLRecordOrder.setOnClickListener(new View.OnClickListener()
        {
            // The sort popup opens even while the list scrolls, unlike the clear button.
            @Override
            public void onClick(View view)
            {
                showOrderPopup();
            }
        });

        // 4 搜索框的清除内容处理
        mLLRecordSearchClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing empties the box first, then searchDataInList with an empty query copies
                // the backup list into a new mRecordList.
                if (mScrollState)
                {
                    return;
                }
                // 只要点一下删除符号，就先把搜索框的内容置为空
                mEtRecordSearch.setText("");

                // 去还原数据
                searchDataInList("");
            }
        });

        // 5 搜索框的确定操作
        mEtRecordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Only the keyboard's search action runs the query and hides the keyboard;
                // returning false leaves the event unconsumed for this action and all others
                // alike.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // 此处为响应软键盘的搜索按钮时要执行的代码
                    String operateString = mEtRecordSearch.getText().toString();
                    searchDataInList(operateString);

                    // 关闭软键盘
                    closeInputMethod();

                    // 搜索搜索词汇
                    RecordStatHelper.onListSearch();
                }
                return false;
            }
        });

        // 6 搜索的图标的点击触发查询
        mLlSearchIcon.setOnClickListener(new View.OnClickListener()
        {
            // The icon runs the same query and stat event but leaves the soft keyboard open.
            @Override
            public void onClick(View v)
            {
                // 搜索执行
                String operateString = mEtRecordSearch.getText().toString();
                searchDataInList(operateString);

                // 搜索搜索词汇
                RecordStatHelper.onListSearch();
            }
        });

        // 滑动的状态监听
        mRecordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle clears the flag; dragging and settling both set it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    mScrollState = false;
                } else
                {
                    mScrollState = true;
                }
            }
        });
    }


    /**
     * 内部刷新定制数据
     */
    private void updateRecordData()
    {
        // Rebuilds both lists from RecordLocalManager after an import or delete, posted so it runs
        // on the main thread. The current query and chosen sort are not reapplied, so the list
        // shows the manager's order while the search text stays in the box.
        mSRLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<RecordShortData> allData = RecordLocalManager.getInstance().getCurrentRecordList();
                mRecordList.clear();
                mRecordListBack.clear();
                if ((allData != null) && (allData.size() > 0))
                {
                    mRecordList.addAll(allData);
                    mRecordListBack.addAll(allData);
                }
                mSRLayout.finishRefresh();
                mRecordAdapter.update(mRecordList);
                mRecordAdapter.notifyDataSetChanged();

                updateRecordListVisible();
            }
        });
    }

    private void syncRecordData()
    {
    }

    /**
     * 更新列表对象的展示
     */
    private void updateRecordListVisible()
    {
        // An empty list, e.g. from a query that matches nothing, hides the RecyclerView and shows
        // the empty view.
        boolean isRecordData = false;
        if (mRecordList != null && mRecordList.size() > 0)
        {
            isRecordData = true;
        }
        if (isRecordData)
        {
            mLlResultEmptyView.setVisibility(View.GONE);
            mRecordRecyclerView.setVisibility(View.VISIBLE);
        } else
        {
            mRecordRecyclerView.setVisibility(View.GONE);
            mLlResultEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新轨迹记录项的总体数据
     */
    private boolean updateRecordShortData(String recordId, String newName, String newDescription, int newVisibility)
    {
        // Patches the first backup entry whose id equals recordId, skipping null entries;
        // TextUtils.equals treats two nulls as equal. Returns false when the backup is empty or no
        // id matches, and the callers ignore the result.
        if (mRecordListBack.size() == 0)
        {
            return false;
        }

        for (RecordShortData data : mRecordListBack)
        {
            if (data == null)
            {
                continue;
            }

            if (TextUtils.equals(data.getRecordId(), recordId))
            {
                // 修改名称、描述和类型
                data.setRecordName(newName);
                data.setDesc(newDescription);
                data.setType(newVisibility);

                return true;
            }
        }

        return false;
    }

    /**
     * 更新轨迹记录项的名称
     */
    private boolean updateRecordShortData(String recordId, String newName)
    {
        // Same lookup as the overload above, but only the name changes, so description and type
        // stay as they were.
        if (mRecordListBack.size() == 0)
        {
            return false;
        }

        for (RecordShortData data : mRecordListBack)
        {
            if (data == null)
            {
                continue;
            }

            if (TextUtils.equals(data.getRecordId(), recordId))
            {
                // 修改名称
                data.setRecordName(newName);

                return true;
            }
        }

        return false;
    }

    /**
     * 删除轨迹操作弹窗
     */
    private void invokeDeletePopup(RecordShortData target)
    {
        // Returns without a dialog when the fragment has no context, e.g. after it has been
        // detached.
        if (getContext() == null)
        {
            return;
        }
        String title = "删除轨迹记录";
        // The record's current name is quoted in the prompt; cancelling does nothing and
        // confirming starts processDeleteRecord.
        String content = "确认要删除轨迹记录“" + target.getRecordName() + "”吗？";
        UniversalDeleteDialog deletePopup = new UniversalDeleteDialog(getContext(), title, content);
        deletePopup.setOnClickListener(new DeleteDialogCallback()
        {
            @Override
            public void onConfirm()
            {
                // 删除轨迹操作
                processDeleteRecord(target);
            }

            @Override
            public void onCancel()
            {

            }
        });
        PopupInfo popupInfo = new PopupInfo();
        deletePopup.popupInfo = popupInfo;
        deletePopup.show();
    }

    /**
     * 弹出导入轨迹弹窗
     */
    private void invokeImportRecordPopup()
    {
        // An empty path from the picker shows a toast; otherwise a loading dialog appears that
        // only importRecordData's callbacks hide, so every import outcome has to reach one of
        // them.
        mRecordImportPopup = new RecordImportOperatePopup(getContext());
        mRecordImportPopup.setRecordImportListener(new RecordImportOperatePopup.OnInvokeRecordImportListener()
        {
            @Override
            public void invokeImportRecord(String recordPath)
            {
                if (TextUtils.isEmpty(recordPath))
                {
                    showMiddleToast("您未选择导入的轨迹");
                } else
                {
                    // 提示用户等待轨迹的导入过程，直到导入成功或失败
                    AppConfig.showLoadingDialog(getContext(), "导入中");

                    // 列表页轨迹导入
                    RecordStatHelper.onListImport();
                    importRecordData(recordPath);
                }
            }
        });
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = true;
        BasePopupView popupView = mRecordImportPopup;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * 开始轨迹记录的导入操作
     */
    private void importRecordData(String recordPath)
    {
        // 1 解析内容
        RecordImportUtils.importRecordFile(getContext(), recordPath, new IRecordImportListener()
        {
            // Both outcomes post to the RecyclerView's queue so the dialog, toast and reload run
            // on the main thread whatever thread RecordImportUtils reports on; a failure shows the
            // importer's own message.
            @Override
            public void onFailed(String msg)
            {
                mRecordRecyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 去除等待的dialog
                        AppConfig.hideLoadingDialog();
                        showMiddleToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(String msg)
            {
                mRecordRecyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 去除等待的dialog
                        AppConfig.hideLoadingDialog();
                        showMiddleToast("轨迹导入成功");

                        // 重新加载数据
                        updateRecordData();
                    }
                });
            }
        });
    }

    /**
     * 处理删除一条轨迹记录
     */
    private void processDeleteRecord(RecordShortData target)
    {
        // 1 判断网络，没有网络，就直接弹出提示，有网络才走下面的流程
        if (!NetworkUtils.isNetworkAvailable(getContext()))
        {
            showMiddleToast("网络连接失败，请您稍后重试");
            return;
        }

        // 2 执行删除
        final String deleteRecordId = target.getRecordId();
        // The id is copied into a final local so the success callback can pass it on after
        // updateRecordData has rebuilt the lists.
        RecordLocalManager.getInstance().deleteRecord(deleteRecordId, new IDeleteRecordListener()
        {
            @Override
            public void onFailed(String msg)
            {
                // Failure only toasts; no list changes.
                mRecordRecyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showMiddleToast("删除轨迹失败");
                    }
                });
            }

            @Override
            public void onSuccess()
            {
                // Success reloads both lists from the manager, drops the record's entry from the
                // search manager under the same 4 used in the edit flows, then tells the page
                // listener the deleted id.
                mRecordRecyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showMiddleToast("删除轨迹成功");

                        // 重新加载数据
                        updateRecordData();

                        InstanceCache.get(SearchManager.class)
                                .clearFolderData(deleteRecordId, 4);

                        // 通知收尾
                        if (mRecordListListener != null)
                        {
                            mRecordListListener.onRecordDeleted(deleteRecordId);
                        }
                    }
                });
            }
        });

    }

    /**
     * 根据当前的用户选择进行轨迹的记录的排序
     * 1 名称升序，2 名称降序，3 时间升序，4 时间降序
     */
    private void orderRecordData(int orderCode)
    {
        // Sorts only mRecordList, so during a search just the filtered rows are reordered and
        // mRecordListBack keeps its load order, which an empty search later restores. A code other
        // than the four handled here leaves the order as it is but still refreshes the adapter.
        // Collections.sort is stable, so records that compare equal keep their previous relative
        // order.
        if (orderCode == RecordConstant.INDEX_ORDER_NAME_ASC)
        {
            Collections.sort(mRecordList, getNameComparator(true));
        } else if (orderCode == RecordConstant.INDEX_ORDER_NAME_DESC)
        {
            Collections.sort(mRecordList, getNameComparator(false));
        } else if (orderCode == RecordConstant.INDEX_ORDER_TIME_ASC)
        {
            Collections.sort(mRecordList, getTimeComparator(true));
        } else if (orderCode == RecordConstant.INDEX_ORDER_TIME_DESC)
        {
            Collections.sort(mRecordList, getTimeComparator(false));
        }
        mRecordAdapter.update(mRecordList);
        mRecordAdapter.notifyDataSetChanged();

        updateRecordListVisible();
    }


    /**
     * 根据当前的关键字搜索所需的轨迹记录
     */
    private void searchDataInList(String searchArgument)
    {
        // An empty or null query makes a fresh copy of the backup list instead of sharing it, so
        // later sorting of mRecordList never reorders mRecordListBack.
        if (TextUtils.isEmpty(searchArgument))
        {
            // 取消搜索条件
            mRecordList = new ArrayList<>();
            mRecordList.addAll(mRecordListBack);

            // 直接更新整个数据列表
            mRecordAdapter.update(mRecordList);
            mRecordAdapter.notifyDataSetChanged();

            // 页面更新
            updateRecordListVisible();
            return;
        }

        // Matching is a case-sensitive substring test on the name, e.g. query "Peak" keeps "Big
        // Peak" but not "big peak"; records with empty names never match. Results come out in
        // backup order, not in the last chosen sort.
        ArrayList<RecordShortData> resultData = new ArrayList<>();
        for (RecordShortData temp : mRecordListBack)
        {
            // 命中展示条件的逻辑：名称命中
            String recordName = temp.getRecordName();
            if (!TextUtils.isEmpty(recordName) && recordName.contains(searchArgument))
            {
                resultData.add(temp);
            }
        }

        // The field now points at the filtered list, so tap positions and the adapter index the
        // same list.
        mRecordList = resultData;
        // 整个新排列的数据直接更新全局
        mRecordAdapter.update(resultData);
        mRecordAdapter.notifyDataSetChanged();

        // 页面更新
        updateRecordListVisible();
    }

    /**
     * 处理轨迹导入逻辑
     */
    private void processRecordImport()
    {
        // With storage permission the import popup opens at once; otherwise an explanation dialog
        // comes first, and only its confirm button starts the permission request.
        if (mPermissionManager.checkStoragePermission(getContext()))
        {
            // 显示导入轨迹弹窗
            invokeImportRecordPopup();
        } else
        {
            // Android 11及以上版本使用文件管理权限的文案
            boolean isAndroid11 = false;
            String msg;
            // Build.VERSION_CODES.R is Android 11 (API 30); from there the text asks for file
            // management access instead of read access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                msg = "您正在使用“山野行者”的轨迹导入功能，为正常使用，现在申请SD卡文件管理权限，请您授权同意。";
                isAndroid11 = true;
            } else
            {
                msg = "您正在使用“山野行者”的轨迹导入功能，为正常使用，现在申请SD卡文件读权限，请您授权同意。";
            }
            boolean finalIsAndroid11 = isAndroid11;
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.m = false;
            popupInfo.o = true;
            popupInfo.b = false;
            popupInfo.h = 60.0F;
            ConfirmListener confirmListener = new ConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    // The flag is set only on Android 11 and above, where onResume re-checks the
                    // grant; below that the answer arrives through onRequestPermissionsResult.
                    if (finalIsAndroid11)
                    {
                        mRequestStoragePermission = true;
                    } else
                    {
                        mRequestStoragePermission = false;
                    }
                    // 申请存储权限
                    mPermissionManager.requestStoragePermissionForFragment(RecordListFragment.this);
                }
            };
            CancelListener cancelListener = new CancelListener()
            {
                @Override
                public void onCancel()
                {
                    // Declining the explanation dialog stops the import with a toast and makes no
                    // request.
                    showMiddleToast("您未同意文件访问权限，无法使用轨迹导入功能");
                }
            };
            ConfirmPopupView confirmPopup = new ConfirmPopupView(getContext());
            confirmPopup.g = "外部文件权限说明";
            confirmPopup.h = msg;
            confirmPopup.i = null;
            confirmPopup.j = "取消";
            confirmPopup.k = "去申请";
            confirmPopup.a = cancelListener;
            confirmPopup.b = confirmListener;
            confirmPopup.o = false;
            confirmPopup.popupInfo = popupInfo;
            confirmPopup.show();
        }
    }

    /**
     * 处理权限申请得到的结果
     */
    private void processRequestStoragePermissionResult()
    {
        // Consumes the flag first so the check runs once per request; on Android 11 and above an
        // existing grant opens the import popup and a missing one shows the refusal toast. Below
        // Android 11 the flag is just cleared.
        if (mRequestStoragePermission)
        {
            mRequestStoragePermission = false;
            // Android 11及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                // 判断是否获得全局读写权限
                if (mPermissionManager.checkStoragePermission(getContext()))
                {
                    // 显示导入轨迹弹窗
                    invokeImportRecordPopup();
                } else
                {
                    showMiddleToast("您未同意文件访问权限，无法使用本功能");
                }
            }
        }
    }

    /**
     * 根据排序的约束生成名称的排序规则
     */
    private Comparator<RecordShortData> getNameComparator(final boolean needUp)
    {
        // 名称的排序按照中文来
        Comparator<RecordShortData> infoComparator = new Comparator<RecordShortData>()
        {
            @Override
            public int compare(RecordShortData data1, RecordShortData data2)
            {
                // The direction is fixed when the comparator is made; descending swaps the
                // arguments to the same Chinese-locale Collator, which orders names by that
                // locale's collation rules rather than by raw character codes.
                if (needUp)
                {
                    // 按中国字典升序排序
                    return Collator.getInstance(Locale.CHINA).compare(data1.getRecordName(), data2.getRecordName());
                } else
                {
                    // 按中国字典降序排序
                    return Collator.getInstance(Locale.CHINA).compare(data2.getRecordName(), data1.getRecordName());
                }
            }
        };
        return infoComparator;
    }

    /**
     * 根据排序的约束生成时间的排序规则
     */
    private Comparator<RecordShortData> getTimeComparator(final boolean needUp)
    {
        // 数值的排序
        Comparator<RecordShortData> infoComparator = new Comparator<RecordShortData>()
        {
            @Override
            public int compare(RecordShortData data1, RecordShortData data2)
            {
                // Declared outside the try block.
                long time1 = 0;
                try
                {
                    // Create times are decimal strings parsed as longs. Example: "1000" and "2000"
                    // give diff -1000, so ascending returns -1 and puts the older record first,
                    // while descending returns 1 and puts it last.
                    time1 = Long.parseLong(data1.getCreateTime());
                    long time2 = Long.parseLong(data2.getCreateTime());
                    long diff = time1 - time2;

                    if (needUp)
                    {
                        // 按时间升序排序
                        if (diff > 0)
                        {
                            return 1;
                        } else if (diff == 0)
                        {
                            return 0;
                        } else
                        {
                            return -1;
                        }
                    } else
                    {
                        // 按时间降序排序
                        if (diff > 0)
                        {
                            return -1;
                        } else if (diff == 0)
                        {
                            return 0;
                        } else
                        {
                            return 1;
                        }
                    }
                } catch (Exception e)
                {
                    // The stack trace prints only in debug builds, before the fallback ordering
                    // below is worked out.
                    if (AppConfig.DEBUG)
                    {
                        e.printStackTrace();
                    }
                    // This runs when either time fails to parse. Records whose time cannot be read
                    // are placed before the others in both directions, and two such records count
                    // as equal.
                    boolean bad1 = !isParsableTime(data1.getCreateTime());
                    boolean bad2 = !isParsableTime(data2.getCreateTime());
                    if (bad1 == bad2)
                    {
                        return 0;
                    }
                    return bad1 ? -1 : 1;
                }
            }
        };
        return infoComparator;
    }

    /**
     * Reports whether Long.parseLong accepts the string; null, empty or non-numeric text gives
     * false.
     */
    private static boolean isParsableTime(String time)
    {
        try
        {
            Long.parseLong(time);
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 关闭软键盘的方法
     */
    private void closeInputMethod()
    {
        // Needs an attached fragment, because the input method service is fetched through
        // getContext(); the keyboard is hidden for the search box's window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtRecordSearch.getWindowToken(), 0);
    }

    /**
     * 处理轨迹操作的回调，11 为轨迹导入，其余为排序方式
     */
    private void processRecordOperate(int operateCode)
    {
        // INDEX_RECORD_IMPORT starts the import flow and leaves the sort choice alone; every other
        // code is stored as the sort choice and applied at once.
        if (operateCode == RecordConstant.INDEX_RECORD_IMPORT)
        {
            // 轨迹导入
            processRecordImport();
        } else
        {
            // 用户手动选择进行排序的
            mSelectOrderType = operateCode;

            // 用户选择了操作，那么现在就进行数据的排序展示
            orderRecordData(operateCode);

            // 列表页轨迹排序
            RecordStatHelper.onListOrder();
        }
    }

    /**
     * 展示轨迹列表排序的选择框
     */
    private void showOrderPopup()
    {
        // Does nothing when detached; the popup is given the last chosen order code and forwards
        // the picked code to processRecordOperate.
        Context mContext = getContext();
        if (mContext == null)
        {
            return;
        }

        RecordOrderSelectView selectView = new RecordOrderSelectView(mContext, mSelectOrderType);
        selectView.setListener(new RecordOrderSelectView.IRecordOrderPopupListener()
        {
            @Override
            public void onSelectItem(int operateCode)
            {
                // 处理所有轨迹操作
                processRecordOperate(operateCode);
            }
        });
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.d = true;
        popupInfo.f = mLLRecordOrder;
        selectView.popupInfo = popupInfo;
        selectView.show();
    }

    /**
     * 关闭该页面
     */
    public void closeFragment()
    {
        try
        {
            // Removes this fragment through the host activity's support manager; nothing happens
            // without an activity or once that manager is destroyed.
            FragmentActivity activity = getActivity();
            if (activity == null)
            {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager == null || fragmentManager.isDestroyed())
            {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // 移除当前的Fragment对象
            transaction.remove(this);

            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw; the removal is then not kept in that
            // saved state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e)
        {
            // Any failure here is swallowed, and its stack trace prints only in debug builds.
            if (DEBUG)
            {
                e.printStackTrace();
            }
        }
    }
}
