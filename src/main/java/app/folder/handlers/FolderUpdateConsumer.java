/*
 * Index 0 receives a folder's children and copies the folder's visible flag onto each. It writes
 * them back with folderDao.updateAll on the io scheduler. On the main thread it then runs
 * FolderRefreshTask on completion, or FolderListConsumer index 19 on error. Any other index
 * restores the folder as fragment.currentFolder and passes the error to onError.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;

import app.data.FolderItemEntity;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * index 0: copies the folder's visibility to the received items and saves them.
 * otherwise: remembers the folder and reports the received error.
 */
public final class FolderUpdateConsumer implements Consumer {
	public final FolderListFragment fragment;
	public final FolderItemEntity folder;
	public final int index;

	public FolderUpdateConsumer(FolderListFragment fragment, FolderItemEntity folder, int index) {
		this.index = index;
		this.fragment = fragment;
		this.folder = folder;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.index) {
			case 0: {
				List childList = (List) obj;
				FolderListFragment fragment = this.fragment;
				FolderItemEntity renamedFolder = this.folder;
				ArrayList displayData = new ArrayList();
				// The received list must not be null, since iteration starts without a check.
				Iterator it = childList.iterator();
				while (it.hasNext()) {
					FolderItemEntity item = (FolderItemEntity) it.next();
					item.visible = renamedFolder.visible;
					int childType = item.type;
					// Items of type 0 still get the new visibility but add no display entry.
					if (childType != 0) {
						displayData.add(new FolderDisplayData(item.detailId, childType));
					}
				}
				Completable preserved =
						fragment.folderDao.updateAll(childList).subscribeOn(Schedulers.io());
				Scheduler mainComplete = AndroidSchedulers.mainThread();
				Completable pipeline =
						preserved.observeOn(mainComplete);
				FolderRefreshTask onComplete = new FolderRefreshTask(fragment, 0);
				FolderListConsumer onError = new FolderListConsumer(fragment, 19);
				CallbackCompletableObserver observer =
						new CallbackCompletableObserver(onError, onComplete);
				pipeline.subscribe(observer);
				return;
			}
			default: {
				Throwable t = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				FolderItemEntity failedFolder = this.folder;
				fragment.currentFolder = failedFolder;
				fragment.onError(t);
				return;
			}
		}
	}
}
