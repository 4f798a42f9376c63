/*
 * Builds a list of folder entities starting at the given id and following parentFolderId upward,
 * blocking on each DAO lookup, so the list runs from that folder out to its outermost ancestor. An
 * id of 0 or a missing folder ends the walk.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Loads the folder with the given id and its ancestors by walking up the parent chain.
public final class FolderChainLoader implements Callable<Object> {
	public final FolderListFragment fragment;
	public final long folderId;

	public FolderChainLoader(FolderListFragment fragment, long folderId) {
		this.fragment = fragment;
		this.folderId = folderId;
	}

	@Override
	public final Object call() {
		FolderListFragment fragment = this.fragment;
		List list = new ArrayList();
		long currentId = this.folderId;
		while (true) {
			// Example: folder 7 whose parent is 3, whose parent is 0, yields [7, 3]; a starting id
			// of 0 yields an empty list.
			if (currentId == 0) {
				break;
			}
			String userId = fragment.accountManager.getCurrentUserName();
			FolderItemEntity folder = (FolderItemEntity) fragment.folderDao.getFolderById(userId, currentId).blockingGet();
			if (folder == null) {
				break;
			}
			list.add(folder);
			currentId = folder.parentFolderId;
		}
		return list;
	}
}
