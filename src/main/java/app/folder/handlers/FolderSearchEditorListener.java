package app.folder.handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.AppConfig;

/*
 * Editor action listener of the folder search field: on the search action it
 * hides the keyboard and runs the search.
 */
public final class FolderSearchEditorListener implements TextView.OnEditorActionListener {
	public final FolderListFragment fragment;

	public FolderSearchEditorListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		FolderListFragment fragment = this.fragment;
		// Any other action id, including other Enter actions, does nothing here.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Context context = fragment.getContext();
			AppConfig.hideKeyboard(context, fragment.searchEdit);
			// The keyboard is hidden before the search runs, and searchItems is always called with
			// false.
			fragment.searchItems(false);
		}
		// the event is not consumed
		return false;
	}
}
