package com.chad.library.adapter.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.AppConfig;

/**
 * Click listener chosen by kind; owner is the screen, value what the click works on.
 * Kind 3: the copy button of the add-mark-point dialog puts the coordinate text on the clipboard.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ScreenClickListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                AddMarkPointDialogFragment fragment = (AddMarkPointDialogFragment) owner;
                Context context = fragment.requireContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("coordinate", ((TextView) value).getText()));
                AppConfig.showToast(context, context.getString(R.string.business_add_mark_point_toast_copy));
                break;
            }
            case 2: {
                // Back arrow of the folder list: at the top level the page closes, inside a folder
                // the path segment before the current one is opened.
                FolderListFragment fragment = (FolderListFragment) owner;
                int count = fragment.pathLayout.getChildCount();
                if (fragment.currentFolder == null || count < 2) {
                    if (fragment.pageListener != null) {
                        fragment.pageListener.onPageBack();
                    }
                } else if (count == 2) {
                    fragment.showRoot();
                } else {
                    fragment.pathLayout.getChildAt(count - 2).performClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
