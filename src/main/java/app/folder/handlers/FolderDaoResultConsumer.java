package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;

import java.util.Iterator;
import java.util.List;

// Result and error consumer of the folder list screen; index selects the handled result.
public final class FolderDaoResultConsumer implements Consumer {
	public final FolderListFragment fragment;
	public final int index;

	public FolderDaoResultConsumer(FolderListFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.index) {
			case 0: {
				Throwable th = (Throwable) obj;
				this.fragment.onError(th);
				return;
			}
			// children of a deleted folder: delete each of them in turn
			case 1: {
				List list = (List) obj;
				FolderListFragment fragment = this.fragment;
				// A null or empty list deletes nothing. Null entries are skipped, and the rest are
				// deleted in list order.
				if (list != null && list.size() > 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						FolderItemEntity item = (FolderItemEntity) it.next();
						if (item != null) {
							fragment.deleteFolder(item);
						}
					}
				}
				return;
			}
			case 2: {
				List list = (List) obj;
				FolderListFragment fragment = this.fragment;
				// The list is passed on unchecked, so a null list reaches showFolderList.
				fragment.showFolderList(list);
				return;
			}
			case 3: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
			case 4: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
			case 5: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
			case 6: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
			case 7: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
			default: {
				Throwable th = (Throwable) obj;
				FolderListFragment fragment = this.fragment;
				fragment.onError(th);
				return;
			}
		}
	}
}
