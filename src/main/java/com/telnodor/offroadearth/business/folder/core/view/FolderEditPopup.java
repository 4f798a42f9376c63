/*
 * Centered dialog for renaming a folder item. The constructor stores the item and fetches the
 * RecordManager from InstanceCache. onCreate finds the title, input, clear, cancel and confirm
 * views, fills the input with the item's current title, and binds a FolderEditClickListener to
 * clear, cancel and confirm. OnFolderEditListener declares a success callback taking the new name
 * and a failure callback taking a message, and callers register it with setFolderEditListener.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import com.telnodor.offroadearth.business.folder.core.R;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.lxj.xpopup.core.CenterPopupView;

import app.AppConfig;
import app.data.FolderItemEntity;
import app.folder.handlers.FolderEditClickListener;
import app.registry.InstanceCache;

public class FolderEditPopup extends CenterPopupView {
    public final static boolean DEBUG_MODE = AppConfig.DEBUG_MODE;

    /**
     * Resolved once at construction from InstanceCache and kept for the lifetime of the popup.
     */
    public final RecordManager recordManager;

    public OnFolderEditListener editListener;
    /**
     * Must be non-null, because initViewComponent reads its title and type without checking.
     */
    public final FolderItemEntity folder;

    public TextView titleView;
    public EditText inputView;
    public LinearLayout clearView;
    public TextView cancelView;
    public TextView confirmView;

    public FolderEditPopup(Context context, FolderItemEntity item) {
        super(context);
        this.folder = item;
        recordManager = InstanceCache.get(RecordManager.class);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_edit;
    }

    /**
     * 初始化组件
     */
    @Override
    public final void onCreate() {
        initViewComponent();
        initOperateEvents();
    }

    /**
     * 设置编辑监听器
     *
     * @param listener 监听器
     */
    public void setFolderEditListener(OnFolderEditListener listener) {
        editListener = listener;
    }

    /**
     * 初始化组件view
     */
    private void initViewComponent() {
        titleView = (TextView) findViewById(R.id.tv_folder_edit_title);
        inputView = (EditText) findViewById(R.id.et_folder_edit_input);
        clearView = (LinearLayout) findViewById(R.id.ll_folder_edit_clear);
        cancelView = (TextView) findViewById(R.id.tv_folder_edit_cancel);
        confirmView = (TextView) findViewById(R.id.tv_folder_edit_confirm);

        String title = folder.title;
        // A null or empty title leaves the input with the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            inputView.setText(title);

            // 出现键盘时 使输入框光标停留在输入框最后面
            inputView.setSelection(title.length());
        }

        // 轨迹标题
        if (folder.type == 4) {
            titleView.setText("编辑轨迹名称");
        }

    }

    /**
     * 初始化组件事件
     */
    private void initOperateEvents() {
        // The codes 0, 1 and 2 tell the shared listener class whether clear, cancel or confirm was
        // tapped.
        clearView.setOnClickListener(new FolderEditClickListener(this, 0));
            cancelView.setOnClickListener(new FolderEditClickListener(this, 1));
        confirmView.setOnClickListener(new FolderEditClickListener(this, 2));
        }

    /**
     * 重新命名文件夹监听器
     */
    public interface OnFolderEditListener {
        void onEditSuccess(String name);

        void onEditFailed(String message);
    }
}
