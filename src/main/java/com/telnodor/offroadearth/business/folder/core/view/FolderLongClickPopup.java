/*
 * Bottom sheet offering five options for one folder item: delete, multi-select, move, rename and
 * cancel. onCreate gives each option view a LongClickPopupListener built with this popup and the
 * indexes 0 to 4. handleOption passes an index and the current item to the registered callback, if
 * any, and then always dismisses the sheet. The caller must set item before an option fires,
 * otherwise the callback receives null.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.folder.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.data.FolderItemEntity;
import app.folder.handlers.LongClickPopupListener;

public class FolderLongClickPopup extends BottomPopupView {
    /**
     * Constant 0, assigned in the static block below rather than inline.
     */
    public static final int defaultIndex;
    public IOnLongClickListener listener;
    /**
     * Entity the options act on; set by the caller before showing the sheet, and passed as-is to
     * the callback.
     */
    public FolderItemEntity item;

    static {
        defaultIndex = 0;
    }

    public FolderLongClickPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_long_click;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.deleteV).setOnClickListener(new LongClickPopupListener(this, 0));
        findViewById(R.id.multiV).setOnClickListener(new LongClickPopupListener(this, 1));
        findViewById(R.id.moveV).setOnClickListener(new LongClickPopupListener(this, 2));
        findViewById(R.id.renameV).setOnClickListener(new LongClickPopupListener(this, 3));
        findViewById(R.id.cancelV).setOnClickListener(new LongClickPopupListener(this, 4));
    }

    /**
     * Dismisses even when no listener is set, so every option, including cancel, closes the sheet.
     */
    public final void handleOption(int index) {
        IOnLongClickListener listener = this.listener;
        if (listener != null) {
            listener.handle(index, item);
        }
        dismiss();
    }

    public interface IOnLongClickListener {
        void handle(int option, FolderItemEntity entity);
    }
}
