/*
 * Bottom sheet of six operations on a record item in a folder. onCreate looks up the dismiss,
 * delete, rename, multi-select, move and edit rows and gives each a FolderRecordItemClickListener
 * built with this popup and codes 0 to 5 in that order. The OnFolderItemOperateListener set
 * through setOnItemOperateListener is held in a public field for those handlers.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.lxj.xpopup.core.BottomPopupView;

import app.folder.handlers.FolderRecordItemClickListener;

public class FolderRecordItemPopup extends BottomPopupView {
    public LinearLayout deleteView, renameView, dismissView, multiSelectView, moveView, editView;
    public OnFolderItemOperateListener listener;

    public FolderRecordItemPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_record_item_operate;
    }

    @Override
    public final void onCreate() {
        deleteView = findViewById(R.id.ll_folder_item_record_delete);
        dismissView = findViewById(R.id.ll_folder_item_record_dismiss);
        renameView = findViewById(R.id.ll_folder_item_record_rename);
        multiSelectView = findViewById(R.id.ll_folder_item_record_multi_select);
        moveView = findViewById(R.id.ll_folder_item_record_move);
        editView = findViewById(R.id.ll_folder_item_record_edit);

        // Codes follow this order: 0 dismiss, 1 delete, 2 rename, 3 multi-select, 4 move, 5 edit.
        // Renumbering them changes what each handler does.
        dismissView.setOnClickListener(new FolderRecordItemClickListener(this, 0));

        deleteView.setOnClickListener(new FolderRecordItemClickListener(this, 1));

        renameView.setOnClickListener(new FolderRecordItemClickListener(this, 2));

        multiSelectView.setOnClickListener(new FolderRecordItemClickListener(this, 3));

        moveView.setOnClickListener(new FolderRecordItemClickListener(this, 4));

        editView.setOnClickListener(new FolderRecordItemClickListener(this, 5));
    }

    public void setOnItemOperateListener(OnFolderItemOperateListener listener) {
        this.listener = listener;
    }


}
