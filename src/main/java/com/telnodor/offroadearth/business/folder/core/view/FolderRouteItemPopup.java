/*
 * Bottom sheet of operations on a route item in a folder: dismiss, delete, multi-select, move and
 * edit. onCreate binds each button and gives it a RouteItemPopupClickHandler with its own index
 * from 0 to 4. The operation listener is stored on the popup through setOnItemOperateListener.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.folder.handlers.RouteItemPopupClickHandler;

public class FolderRouteItemPopup extends BottomPopupView {

    public LinearLayout deleteButton;
    public LinearLayout dismissButton;
    public LinearLayout multiSelectButton;
    public LinearLayout moveButton;
    public LinearLayout editButton;


    /**
     * Null until setOnItemOperateListener is called; set it before showing the popup.
     */
    public OnFolderItemOperateListener itemOperateListener;

    public FolderRouteItemPopup(Context context) {
        super(context);
    }


    public void setOnItemOperateListener(OnFolderItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_route_item_operate;
    }

    @Override
    public final void onCreate() {
        deleteButton = (LinearLayout) findViewById(R.id.ll_folder_item_route_delete);
        dismissButton = (LinearLayout) findViewById(R.id.ll_folder_item_route_dismiss);
        multiSelectButton = (LinearLayout) findViewById(R.id.ll_folder_item_route_multi_select);
        moveButton = (LinearLayout) findViewById(R.id.ll_folder_item_route_move);
        editButton = (LinearLayout) findViewById(R.id.ll_folder_item_route_edit);
        // Indexes are dismiss 0, delete 1, multi-select 2, move 3 and edit 4. The handler acts on
        // the index, so swapping numbers swaps the actions the buttons trigger.
        dismissButton.setOnClickListener(new RouteItemPopupClickHandler(this, 0));
        deleteButton.setOnClickListener(new RouteItemPopupClickHandler(this, 1));
        multiSelectButton.setOnClickListener(new RouteItemPopupClickHandler(this, 2));
        moveButton.setOnClickListener(new RouteItemPopupClickHandler(this, 3));
        editButton.setOnClickListener(new RouteItemPopupClickHandler(this, 4));
    }
}
