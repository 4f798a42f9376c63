/*
 * Handles an import result once ImportCallback posts it, first hiding the loading dialog. A
 * failure shows its message and reloads the list. A success shows a toast, clears the search box,
 * logs the action, and passes the name, target folder id and detailId to the DAO.
 * ImportResultConsumer then reloads the list.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.AppConfig;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;


import stat3.FolderStatManager;

public final class ImportResultRunnable implements Runnable {

    public final int mode;
    public final ImportCallback owner;
    // 成功时为导入数据的 detailId，失败时为错误信息
    public final String detailId;

    public ImportResultRunnable(ImportCallback owner, String detailId, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.detailId = detailId;
    }

    @Override
    public void run() {
        AppConfig.hideLoading();
        // Any nonzero mode is a failure, and in that case detailId holds the error message.
        if (mode != 0) {
            owner.fragment.showMiddleToast(detailId);
            owner.fragment.loadItemList();
            return;
        }
        owner.fragment.showMiddleToast("轨迹导入成功");
        FolderListFragment fragment = owner.fragment;
        fragment.searchEdit.setText("");
        FolderStatManager.logAction("listImportRecord");

        // A null target folder gives folder id 0.
        long folderId = owner.folder != null ? owner.folder.id : 0L;
        // The update runs on the io scheduler and its outcome returns on the main thread, where
        // both success and error reload the list.
        fragment.folderDao.updateFolderIdByDetailId(owner.name, folderId, detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new ImportResultConsumer(this, 0), new ImportResultConsumer(this, 1)));
    }

}
