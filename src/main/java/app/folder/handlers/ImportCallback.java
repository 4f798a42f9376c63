/*
 * Receives the outcome of a route or record import and hands it to ImportResultRunnable through
 * the fragment's refresh layout, so the result is handled on the UI thread. Success is posted
 * after a one-second delay and carries the new detailId. Failure is posted at once and carries the
 * error message.
 */
package app.folder.handlers;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;

/** mode 为 0 时结果交给 ImportResultRunnable 处理，否则交给 ImportResultRunnable */
public final class ImportCallback implements IRouteImportListener, IRecordImportListener {

    public final int mode;
    public final FolderListFragment fragment;
    /**
     * This is the target folder for the imported item; when it is null, ImportResultRunnable files
     * the item under folder id 0.
     */
    public final FolderItemEntity folder;
    /**
     * After a successful import, the name is passed to the DAO update together with the detailId.
     */
    public final String name;

    public ImportCallback(FolderListFragment fragment, FolderItemEntity folder, String name, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.folder = folder;
        this.name = name;
    }

    @Override
    public void onSuccess(String detailId) {
        if (mode == 0) {
            // Mode 0 of ImportResultRunnable is the success path, and detailId is the imported
            // item's id.
            fragment.refreshLayout.postDelayed(new ImportResultRunnable(this, detailId, 0), 1000L);
        } else {
            fragment.refreshLayout.postDelayed(new ImportResultRunnable(this, detailId, 0), 1000L);
        }
    }

    @Override
    public void onFailed(String message) {
        if (mode == 0) {
            // Mode 1 makes ImportResultRunnable show the message as a toast and reload the list.
            fragment.refreshLayout.post(new ImportResultRunnable(this, message, 1));
        } else {
            fragment.refreshLayout.post(new ImportResultRunnable(this, message, 1));
        }
    }

}
