/*
 * Handles the delete-confirm dialog for one mark point and starts the delete on the local
 * manager's executor. Uploaded marks are deleted with action 1 and report back to a fresh instance
 * of this class. Its onSuccess/onFailed post a DeleteSuccessTask to the list's RecyclerView. Marks
 * not yet uploaded use action 0 and report to a ListDeleteCallback instead. Posting to the view
 * moves the result handling onto the main thread.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;

import app.dispatch.DeleteMarkPointTask;
import app.dispatch.MarkPointLocalManager;
import app.ui.dialog.DeleteDialogCallback;

public final class DeleteMarkPointCallback implements DeleteDialogCallback, IDeleteMarkPointListener {
    public final MarkListFragment fragment;
    public final MarkPointData markPoint;

    public DeleteMarkPointCallback(MarkListFragment fragment, MarkPointData markPoint) {
        this.fragment = fragment;
        this.markPoint = markPoint;
    }

    @Override
    public void onConfirm() {
        // This branch picks which callback handles the result, and so which follow-up task runs.
        if (this.markPoint.isUploaded()) {
            String markId = this.markPoint.getMarkId();
            MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
            DeleteMarkPointCallback callback = new DeleteMarkPointCallback(this.fragment, this.markPoint);
            manager.executor.execute(new DeleteMarkPointTask(manager, markId, callback, 1));
        } else {
            MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
            String markId = this.markPoint.getMarkId();
            ListDeleteCallback callback = new ListDeleteCallback(this.fragment);
            manager.executor.execute(new DeleteMarkPointTask(manager, markId, callback, 0));
        }
    }
    @Override
    public void onCancel() {
        // 用户取消删除
    }

    @Override
    public void onSuccess() {
        this.fragment.recyclerView.post(new DeleteSuccessTask(this, 0));
    }
    @Override
    public void onFailed(String msg) {
        this.fragment.recyclerView.post(new DeleteSuccessTask(this, 1));
    }
}
