/*
 * Bottom sheet of five operations on a mark item in a folder. onCreate looks up the dismiss,
 * delete, multi-select, move and edit rows and gives each a FolderMarkItemClickListener built with
 * this popup and codes 0 to 4 in that order. The OnFolderItemOperateListener set through
 * setOnItemOperateListener is held in a public field for those handlers.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.folder.handlers.FolderMarkItemClickListener;

public class FolderMarkItemPopup extends BottomPopupView {
    public LinearLayout deleteView, dismissView, editView, multiSelectView, moveView;
    public OnFolderItemOperateListener listener;

    public FolderMarkItemPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_mark_item_operate;
    }

    @Override
    public final void onCreate() {
        deleteView = findViewById(R.id.ll_folder_item_mark_delete);
        dismissView = findViewById(R.id.ll_folder_item_mark_dismiss);
        multiSelectView = findViewById(R.id.ll_folder_item_mark_multi_select);
        moveView = findViewById(R.id.ll_folder_item_mark_move);
        editView = findViewById(R.id.ll_folder_item_mark_edit);

        // Codes follow this order: 0 dismiss, 1 delete, 2 multi-select, 3 move, 4 edit. It differs
        // from the record popup's numbering, which puts rename at 2.
        dismissView.setOnClickListener(new FolderMarkItemClickListener(this, 0));

        deleteView.setOnClickListener(new FolderMarkItemClickListener(this, 1));

        multiSelectView.setOnClickListener(new FolderMarkItemClickListener(this, 2));

        moveView.setOnClickListener(new FolderMarkItemClickListener(this, 3));

        editView.setOnClickListener(new FolderMarkItemClickListener(this, 4));
    }

    public void setOnItemOperateListener(OnFolderItemOperateListener listener) {
        this.listener = listener;
    }


}
