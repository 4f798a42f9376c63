/*
 * Performs one of two folder-tree tasks on the calling thread, picked by index. Index 0 returns
 * whatever fragment.collectAllChildren yields for the folder. Other indexes compute the tree's
 * depth recursively. Children come from folderDao.getFolderByFolderId, and each child's depth is
 * obtained by blocking on fragment.getFolderDepth subscribed on the io scheduler.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * index 0: delegates to processFolder.
 * otherwise: depth of the folder tree below the folder; 0 without a folder,
 * 1 without children, else the deepest child's depth plus one.
 */
public final class FolderNextIndexCallable implements Callable<Object> {
	public final FolderListFragment fragment;
	public final FolderItemEntity folder;
	public final int index;

	public FolderNextIndexCallable(FolderListFragment fragment, FolderItemEntity folder, int index) {
		this.index = index;
		this.fragment = fragment;
		this.folder = folder;
	}

	@Override
	public final Object call() {
		switch (this.index) {
			case 0: {
				FolderListFragment fragment = this.fragment;
				return fragment.collectAllChildren(this.folder);
			}
			default: {
				FolderItemEntity folder = this.folder;
				if (folder == null) {
					return 0;
				}
				FolderListFragment fragment = this.fragment;
				String userId = fragment.accountManager.getCurrentUserName();
				List<FolderItemEntity> childList = fragment.folderDao.getFolderByFolderId(userId, folder.id);
				if (childList.isEmpty()) {
					return 1;
				} else {
					int maxIndex = 0;
					Iterator it = childList.iterator();
					while (it.hasNext()) {
						FolderItemEntity child = (FolderItemEntity) it.next();
						// Each child's depth is awaited in turn. For example, children of depths 1
						// and 2 give maxIndex 2, so this folder returns 3.
						Integer childIndex = (Integer) fragment.getFolderDepth(child).subscribeOn(Schedulers.io()).blockingGet();
						if (childIndex.intValue() > maxIndex) {
							maxIndex = childIndex.intValue();
						}
					}
					return maxIndex + 1;
				}
			}
		}
	}
}
