/*
 * XPopup center popup that confirms a delete. The title and description are fixed in the
 * constructor and put into the layout's text views in onCreate. The two buttons each get a
 * DeleteDialogClickListener built with this dialog and a code: 0 for cancel, 1 for confirm.
 */
package com.telnodor.offroadearth.basic.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telnodor.offroadearth.basic.ui.R;

import app.ui.dialog.DeleteDialogCallback;
import app.ui.dialog.DeleteDialogClickListener;

/**
 * Centered confirm popup for a delete: title, description, cancel and confirm. Either button
 * closes the popup and then tells the callback, when one is set.
 */
public class UniversalDeleteDialog extends CenterPopupView {

    public final String title;
    public final String desc;
    public DeleteDialogCallback callback;

    public UniversalDeleteDialog(Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
    }

    /**
     * Despite its name, this stores the delete callback, not a view click listener. A second call
     * replaces the first callback, and null clears it.
     */
    public void setOnClickListener(DeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_universal_delete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_dialog_universal_delete_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_universal_delete_desc)).setText(desc);
        // The listener receives this dialog and a button code, 0 here for cancel.
        findViewById(R.id.tv_dialog_universal_delete_cancel).setOnClickListener(new DeleteDialogClickListener(this, 0));
        // Code 1 marks the confirm button.
        findViewById(R.id.tv_dialog_universal_delete_confirm).setOnClickListener(new DeleteDialogClickListener(this, 1));
    }
}
