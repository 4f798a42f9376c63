/*
 * Continues navigation in the move popup after an asynchronous step. Index 0 reloads the folders
 * under popup.currentFolder, using parent 0 at the top level. Any other index takes the received
 * FolderItemEntity, makes it current, loads its folders and refreshes the title. Results go to
 * FolderMovePopupConsumer, which shows the list or reports the error on the main thread.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.telnodor.offroadearth.business.folder.core.view.FolderMovePopup;

import app.data.FolderItemEntity;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

/*
 * Reloads the folders shown in the move popup: index 0 reloads the current
 * folder, otherwise the received folder becomes the current one.
 */
public final class FolderMoveSelectConsumer implements Consumer {
	public final FolderMovePopup popup;
	public final String userId;
	public final int index;

	public FolderMoveSelectConsumer(FolderMovePopup popup, String userId, int index) {
		this.index = index;
		this.popup = popup;
		this.userId = userId;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.index) {
			case 0: {
				// The received value must be a Long for this cast to succeed.
				Long parentId = (Long) obj;
				FolderMovePopup popup = this.popup;
				IFolderDao folderDao = popup.dao;
				FolderItemEntity currentFolder = popup.currentFolder;

				long folderId;
				// Example: with no current folder the query asks for parent id 0, the top level;
				// inside folder 5 it asks for 5.
				if (currentFolder == null) {
					folderId = 0;
				} else {
					folderId = currentFolder.id;
				}

				Single preserved = folderDao.getItemListByType(
						this.userId,
						0, // folders only
						folderId
				).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				// Indexes 6 and 7 route to updateListView and onLoadError.
				FolderMovePopupConsumer onSuccess = new FolderMovePopupConsumer(popup, 6);
				FolderMovePopupConsumer onError = new FolderMovePopupConsumer(popup, 7);
				preserved.subscribe(new ConsumerSingleObserver(onSuccess, onError));
				return;
			}
			// navigate into the received folder
			default: {
				FolderItemEntity clicked = (FolderItemEntity) obj;
				FolderMovePopup popup = this.popup;
				// currentFolder is set before the query is started and before updateTitle runs, so
				// the title changes at once even if the load later fails through index 11.
				popup.currentFolder = clicked;
				String userIdRef = this.userId;

				Single onMainThread = popup.dao.getItemListByType(
						userIdRef,
						0, // folders only
						clicked.id
				).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

				FolderMovePopupConsumer onSuccess = new FolderMovePopupConsumer(popup, 10);
				FolderMovePopupConsumer onError = new FolderMovePopupConsumer(popup, 11);
				onMainThread.subscribe(new ConsumerSingleObserver(onSuccess, onError));
				popup.updateTitle();
				return;
			}
		}
	}
}
