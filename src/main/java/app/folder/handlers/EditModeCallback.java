/*
 * Switches the folder list UI between normal mode and multi-select mode whenever the shared
 * multiCheckMode flag changes. Entering the mode shows and animates in the bottom bar, starts a
 * fresh selection map, disables search and swaps the title for the selection subtitle. Leaving the
 * mode animates the bar out, re-enables search and posts a delayed follow-up on the bar.
 */
package app.folder.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.databinding.Observable;

import app.controller.ActionRunnable;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import java.util.HashMap;

/**
 * 多选模式切换回调：进入多选时显示底部操作栏并重置选择，退出时播放收起动画后延迟恢复标题栏。
 */
public final class EditModeCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final FolderListFragment fragment;

    public EditModeCallback(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // The flag is read from the static field, and sender and propertyId are ignored, so the
        // callback behaves the same whichever observable fires it.
        boolean isMultiCheckMode = FolderListFragment.multiCheckMode.get();
        if (isMultiCheckMode) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.bottomLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bottom_in));
            // A new map replaces any earlier selection, and allSelected is reset, so the selection
            // text computed next starts from nothing selected.
            fragment.selectedItems = new HashMap();
            fragment.searchEdit.setEnabled(false);
            fragment.titleLayout.setVisibility(View.GONE);
            fragment.multiSubTitleLayout.setVisibility(View.VISIBLE);
            fragment.allSelected = false;
            FolderListFragment.updateSelectionText(fragment);
        } else {
            fragment.bottomLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.bottom_out));
            // The follow-up runs 500 ms later, which leaves the bottom_out animation time to play
            // first. The title layout is not touched in this branch.
            fragment.bottomLayout.postDelayed(new ActionRunnable(this, 5), 500L);
            fragment.searchEdit.setEnabled(true);
        }
    }
}
