/*
 * Keeps the folder list's clear icon in step with its search box. Only the after-change callback
 * acts; the other two are required by TextWatcher and do nothing.
 */
package watchers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

/**
 * Watches the folder list's search box (kind 1): the clear icon shows only while there is text.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final FolderListFragment fragment;
    public final int kind;

    public TextChangeWatcher(FolderListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon may not be bound yet, and then edits change nothing. TextUtils.isEmpty treats
        // null and zero-length text alike, and GONE also frees the icon's layout space.
        if (this.fragment.searchClearIcon != null) {
            this.fragment.searchClearIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }
}
