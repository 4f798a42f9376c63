/*
 * Adds the tapped photo from activity.i to the puzzle selection in activity.n, capped at nine,
 * then refreshes the selection list, scrolls to the new last entry and updates the done label.
 */
package app.album;

import android.view.View;
import android.widget.Toast;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.huantansheng.easyphotos.ui.adapter.PuzzleSelectorAdapter;

import java.util.ArrayList;

public final class PuzzleAddClickListener implements View.OnClickListener{

    public final PuzzleSelectorAdapter adapter;
    public final int position;

    public PuzzleAddClickListener(PuzzleSelectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PuzzleSelectorActivity activity = (PuzzleSelectorActivity) adapter.c;

        ArrayList<Photo> photos = activity.n;
        // More than 8 means nine are already chosen, so a tenth tap only shows the limit toast.
        if (photos.size() > 8) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.selector_reach_max_image_hint_easy_photos, 9), Toast.LENGTH_SHORT)
                    .show();
        } else {
            photos.add((Photo) activity.i.get(position));
            activity.m.notifyDataSetChanged();
            activity.l.smoothScrollToPosition(photos.size() - 1);
            activity.o.setText(activity.getString(R.string.selector_action_done_easy_photos, photos.size(), 9));
            // The done button appears once at least two photos are selected; with one photo it
            // keeps whatever visibility it had.
            if (photos.size() > 1) {
                activity.o.setVisibility(View.VISIBLE);
            }
        }
    }
}
