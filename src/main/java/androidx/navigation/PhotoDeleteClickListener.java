package androidx.navigation;

import android.view.View;

import com.telnodor.offroadearth.business.markpoint.core.adapter.PhotoAdapter;

/**
 * Delete button of one photo in a mark point's photo grid: removes the photo at the position
 * captured when the item was bound.
 */
public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoDeleteClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position >= 0 && position < adapter.photos.size()) {
            adapter.photos.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
