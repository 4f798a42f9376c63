/*
 * Serves as both the success and the error consumer for the database step of a route import
 * started by RouteImportTask. Mode 0 expects the Integer result and mode 1 the Throwable. Both
 * reload the owner fragment's item list, so the list is refreshed whether the folder update
 * succeeded or failed.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;


public final class RouteImportConsumer implements Consumer {
    public final int mode;
    public final RouteImportTask task;

    public RouteImportConsumer(RouteImportTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override // app.functions.Consumer
    public final void accept(Object obj) {
        RouteImportTask routeImportTask = this.task;
        switch (this.mode) {
            case 0:
                // The casts tie each mode to its role; a mode-0 instance used as the error
                // consumer would throw ClassCastException.
                Integer count = (Integer) obj;
                FolderListFragment folderListFragment = routeImportTask.owner.fragment;
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderListFragment.loadItemList();
                return;
            default:
                Throwable throwable = (Throwable) obj;
                FolderListFragment folderListFragment3 = routeImportTask.owner.fragment;
                FolderListFragment folderListFragment4 = FolderListFragment.instance;
                folderListFragment3.loadItemList();
                return;
        }
    }
}
