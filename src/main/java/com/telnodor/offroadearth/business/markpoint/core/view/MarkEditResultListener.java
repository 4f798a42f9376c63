/*
 * Ends the edit chain started from the list's operate menu. The outcome that MarkEditPopup reports
 * becomes a task posted to the list fragment's refresh layout, so the task runs later on that
 * view's UI thread rather than inside the popup callback.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import app.controller.ActionRunnable;
import app.folder.handlers.FolderActionTask;

/**
 * 点击 {@link MarkOperateItemListener}
 * 编辑 {@link MarkEditPopup}
 * 结果 {@link MarkEditPopup.OnMarkEditListener}
 */
public final class MarkEditResultListener implements MarkEditPopup.OnMarkEditListener {

    public final MarkPointData data;
    public final MarkOperateItemListener outer;


    public MarkEditResultListener(MarkOperateItemListener outer, MarkPointData data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onEditSuccess(String name, String desc, int category) {
        final MarkListItemListener listener = outer.itemListener;
        // The new name, description and category travel with this listener into the task, along
        // with the fixed argument 2.
        listener.fragment.refreshLayout.post(new FolderActionTask(this, name, desc, category, 2));
    }

    @Override
    public void onEditFailed(String msg) {
        final MarkListItemListener listener = outer.itemListener;
        // On failure the message is not forwarded; only a runnable built from this listener and
        // the code 18 is posted.
        listener.fragment.refreshLayout.post(new ActionRunnable(this, 18));
    }
}
