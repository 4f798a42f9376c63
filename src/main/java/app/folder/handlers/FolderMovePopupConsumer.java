/*
 * Routes the result of a folder query in the move popup by the index given at construction. Even
 * indexes 0 to 10 cast the value to a List and pass it to FolderMovePopup.updateListView. Odd
 * indexes, and any index above 10 or below 0, cast it to a Throwable and pass it to onLoadError.
 * Callers pair an even success index with the next odd one for errors, for example 8 and 9.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import com.telnodor.offroadearth.business.folder.core.view.FolderMovePopup;

import java.util.List;

/*
 * Result and error consumer of the move popup; the index selects whether the
 * value is a folder list to show or an error.
 */
public final class FolderMovePopupConsumer implements Consumer {
	public final FolderMovePopup popup;
	public final int index;

	public FolderMovePopupConsumer(FolderMovePopup popup, int index) {
		this.index = index;
		this.popup = popup;
	}

	@Override
	public final void accept(Object obj) {
		// The cast must match the index; a list delivered to an error index throws
		// ClassCastException.
		switch (this.index) {
			case 0: {
				FolderMovePopup.updateListView(this.popup, (List) obj);
				return;
			}
			case 1: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 2: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 3: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 4: {
				FolderMovePopup.updateListView(this.popup, (List) obj);
				return;
			}
			case 5: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 6: {
				FolderMovePopup.updateListView(this.popup, (List) obj);
				return;
			}
			case 7: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 8: {
				FolderMovePopup.updateListView(this.popup, (List) obj);
				return;
			}
			case 9: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
			case 10: {
				FolderMovePopup.updateListView(this.popup, (List) obj);
				return;
			}
			default: {
				FolderMovePopup.onLoadError(this.popup, (Throwable) obj);
				return;
			}
		}
	}
}
