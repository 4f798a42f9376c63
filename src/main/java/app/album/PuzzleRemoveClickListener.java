/*
 * Removes the photo at this position from the puzzle selection in activity.n, refreshes the list
 * and rewrites the done label with the new count out of nine.
 */
package app.album;

import android.view.View;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.huantansheng.easyphotos.ui.adapter.PuzzleSelectorPreviewAdapter;

import java.util.ArrayList;

public final class PuzzleRemoveClickListener implements View.OnClickListener {

    public final PuzzleSelectorPreviewAdapter adapter;
    public final int position;

    public PuzzleRemoveClickListener(PuzzleSelectorPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PuzzleSelectorActivity activity = (PuzzleSelectorActivity) adapter.c;

        ArrayList photos = activity.n;
        photos.remove(position);
        activity.m.notifyDataSetChanged();
        activity.o.setText(activity.getString(R.string.selector_action_done_easy_photos, photos.size(), 9));
        // Below two photos the done button is hidden with INVISIBLE, which keeps its layout space;
        // e.g. going from 2 to 1 hides it.
        if (photos.size() < 2) {
            activity.o.setVisibility(View.INVISIBLE);
        }
    }

}
