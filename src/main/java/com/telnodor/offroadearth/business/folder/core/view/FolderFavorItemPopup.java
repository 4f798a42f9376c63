/*
 * Bottom sheet offering four actions on a folder item: delete, dismiss, multi-select and move.
 * onCreate looks up the four rows and gives each one a FavorItemClickListener tagged with its own
 * code. operateListener, set through setOnItemOperateListener, is a public field, so code that
 * holds this popup can read it.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import com.telnodor.offroadearth.business.folder.core.R;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.folder.handlers.FavorItemClickListener;

public class FolderFavorItemPopup extends BottomPopupView {
    public LinearLayout deleteView;
    public LinearLayout dismissView;
    public LinearLayout multiSelectView;
    public LinearLayout moveView;

    /**
     * Null until setOnItemOperateListener is called; its onClick takes a position index.
     */
    public OnFolderItemOperateListener operateListener;

    public FolderFavorItemPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_favor_item_operate;
    }

    /**
     * 初始化组件
     */
    @Override
    public final void onCreate() {
        // The views are found before the listeners are attached, because initOperateEvents
        // dereferences them.
        initViewComponent();
        initOperateEvents();
    }

    /**
     * 设置条目操作监听器
     *
     * @param listener 监听器
     */
    public void setOnItemOperateListener(OnFolderItemOperateListener listener) {
        operateListener = listener;
    }

    /**
     * 初始化组件view
     */
    private void initViewComponent() {
        deleteView = (LinearLayout) findViewById(R.id.ll_folder_item_favor_delete);
        dismissView = (LinearLayout) findViewById(R.id.ll_folder_item_favor_dismiss);
        multiSelectView = (LinearLayout) findViewById(R.id.ll_folder_item_favor_multi_select);
        moveView = (LinearLayout) findViewById(R.id.ll_folder_item_favor_move);
    }

    /**
     * 初始化组件事件
     */
    private void initOperateEvents() {
        // Codes are 0 dismiss, 1 delete, 2 multi-select and 3 move; this numbering differs from
        // the order of the fields above.
        dismissView.setOnClickListener(new FavorItemClickListener(this, 0));
            deleteView.setOnClickListener(new FavorItemClickListener(this, 1));
            multiSelectView.setOnClickListener(new FavorItemClickListener(this, 2));
            moveView.setOnClickListener(new FavorItemClickListener(this, 3));
        }
}
