/*
 * Runs the fragment-side steps of a route import, with mode separating the two outcomes. In mode 0
 * it refreshes the app config, reports success, clears the search box, logs the action and asks
 * the folder DAO to set a folder id by detail id. RouteImportConsumer handles both results of that
 * DAO call, so the list is reloaded either way. In other modes routeName holds the text to show;
 * it is toasted and then the list is reloaded.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.AppConfig;
import app.data.FolderItemEntity;
import stat3.FolderStatManager;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class RouteImportTask implements Runnable {
    public final int mode;
    public final ImportCallback owner;
    public final String routeName;

    public RouteImportTask(ImportCallback importCallback, String routeName, int mode) {
        this.mode = mode;
        this.owner = importCallback;
        this.routeName = routeName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String routeName = this.routeName;
        ImportCallback importCallback = this.owner;
        switch (this.mode) {
            case 0:
                AppConfig.refreshConfig();
                BaseFragment baseFragment = importCallback.fragment;
                FolderListFragment folderListFragment = FolderListFragment.instance;
                baseFragment.showMiddleToast("路线导入成功");
                FolderListFragment folderListFragment2 = importCallback.fragment;
                folderListFragment2.searchEdit.setText("");
                FolderStatManager.getInstance().getClass();
                FolderStatManager.logAction("listImportRoute");
                FolderItemEntity folderItemEntity = importCallback.folder;
                // A null folder stores id 0; otherwise the folder's own id is used, for example 12
                // for a folder whose id is 12.
                long folderId = folderItemEntity != null ? folderItemEntity.id : 0L;
                // The arguments are the callback's name, the folder id and routeName, in that
                // order. The DAO update runs on the io scheduler and its result arrives on the
                // main thread.
                Single single = folderListFragment2.folderDao.updateFolderIdByDetailId(importCallback.name, folderId, routeName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                RouteImportConsumer successConsumer = new RouteImportConsumer(this, 0);
                RouteImportConsumer errorConsumer = new RouteImportConsumer(this, 1);
                single.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
                return;
            default:
                AppConfig.refreshConfig();
                BaseFragment baseFragment2 = importCallback.fragment;
                FolderListFragment folderListFragment3 = FolderListFragment.instance;
                // In this mode routeName is shown as the toast text itself, and the list is
                // reloaded with the search text left unchanged.
                baseFragment2.showMiddleToast(routeName);
                importCallback.fragment.loadItemList();
                return;
        }
    }
}
