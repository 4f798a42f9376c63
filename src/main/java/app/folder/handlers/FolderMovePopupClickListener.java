/*
 * Handles clicks in the popup that picks a destination folder for a move. The back action looks at
 * popup.currentFolder. At the top level it only shows a toast. For a direct child of the top level
 * it clears currentFolder and loads the top-level folders on the io scheduler, delivering them on
 * the main thread to FolderMovePopupConsumer. For deeper folders it first loads the parent entity
 * and hands it to FolderMoveSelectConsumer, which makes that folder current and loads its folders.
 * The default action passes popup.folders and the current folder id to moveListener, then
 * dismisses.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderCreateListener;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.view.View;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.telnodor.offroadearth.business.folder.core.view.FolderMovePopup;
import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;
import com.lxj.xpopup.core.PopupInfo;

import app.AppConfig;
import app.data.FolderItemEntity;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;

/*
 * Click handlers of the move popup: index 0 goes back to the parent folder,
 * index 1 opens the new folder popup, the others move the selected items
 * into the current folder.
 */
public final class FolderMovePopupClickListener implements View.OnClickListener {
	public final FolderMovePopup popup;
	public final int index;

	public FolderMovePopupClickListener(FolderMovePopup popup, int index) {
		this.index = index;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		switch (this.index) {
			case 0: {
				FolderMovePopup popup = this.popup;
				FolderItemEntity current = popup.currentFolder;
				// A null currentFolder means the popup already shows the top level, so there is
				// nothing to go back to.
				if (current == null) {
					Context context = popup.getContext();
					AppConfig.showToast(context, "您已返回到顶级文件夹");
				} else if (current.parentFolderId == 0) {
					// the parent is the top level
					popup.currentFolder = null;
					popup.updateTitle();
					// The query below uses type 0 and parent id 0L, asking for the folders whose
					// parent is the top level, the same folder-only type used by
					// FolderMoveSelectConsumer.
					IFolderDao folderDao = popup.dao;
					AccountManager accountManager = popup.accountManager;
					Single onMainThread = folderDao.getItemListByType(accountManager.getCurrentUserName(), 0, 0L)
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
					// Indexes 8 and 9 route to updateListView and onLoadError respectively.
					FolderMovePopupConsumer onSuccess = new FolderMovePopupConsumer(popup, 8);
					FolderMovePopupConsumer onError = new FolderMovePopupConsumer(popup, 9);
					onMainThread.subscribe(new ConsumerSingleObserver(onSuccess, onError));
				} else {
					// load the parent folder, then its folders
					String userId = popup.accountManager.getCurrentUserName();
					// currentFolder is not changed here. FolderMoveSelectConsumer index 1 sets it
					// to the loaded parent only after the lookup succeeds, so a failed lookup,
					// handled by index 3 through onLoadError, leaves the popup in its current
					// folder.
					Single onMainThread = popup.dao.getItemById(userId, popup.currentFolder.parentFolderId)
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
					FolderMoveSelectConsumer onSuccess = new FolderMoveSelectConsumer(popup, userId, 1);
					FolderMovePopupConsumer onError = new FolderMovePopupConsumer(popup, 3);
					onMainThread.subscribe(new ConsumerSingleObserver(onSuccess, onError));
				}
				return;
			}
			case 1: {
				FolderMovePopup popup = this.popup;
				NewFolderPopup newFolderPopup = new NewFolderPopup(popup.getContext());
				newFolderPopup.listener = new FolderCreateListener(popup);
				Context context = popup.getContext();
				PopupInfo popupInfo = new PopupInfo();
				popupInfo.d = Boolean.TRUE;
				newFolderPopup.popupInfo = popupInfo;
				newFolderPopup.show();
				return;
			}
			// move the selected items into the current folder (0 for the top level)
			default: {
				FolderMovePopup popup = this.popup;
				FolderMovePopup.IMoveListener moveListener = popup.moveListener;
				if (moveListener != null) {
					List folders = popup.folders;
					FolderItemEntity target = popup.currentFolder;
					// With no current folder the target is 0, the top-level id; for example,
					// moving while inside folder 12 passes 12.
					Long targetId = 0L;
					if (target != null) {
						targetId = target.id;
					}
					moveListener.move(folders, targetId);
				}
				// The popup is dismissed even when no moveListener is set, so the click always
				// closes it.
				this.popup.dismiss();
				return;
			}
		}
	}
}
