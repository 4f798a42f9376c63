/*
 * Handles a tap on an album row: stores this row's position in the adapter's field c, redraws both
 * the row previously held there and this row, then passes the position to adapter.d.a.
 */
package app.album;

import android.view.View;

import com.huantansheng.easyphotos.ui.adapter.AlbumItemsAdapter;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumItemsAdapter adapter;
    public final int position;

    public AlbumItemClickListener(AlbumItemsAdapter clazz, int position) {
        this.adapter = clazz;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        int oldPosition = adapter.c;
        adapter.c = position;
        adapter.notifyItemChanged(oldPosition);
        adapter.notifyItemChanged(position);
        adapter.d.a(position);
    }
}
