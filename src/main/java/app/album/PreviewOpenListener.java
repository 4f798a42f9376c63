/*
 * Opens PreviewActivity for the tapped grid cell, passing the activity's album index q and a photo
 * index derived from the cell position.
 */
package app.album;

import android.content.Intent;
import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;

import app.state.AppState;

public final class PreviewOpenListener implements View.OnClickListener {

    public final PhotosAdapter adapter;
    public final int position;

    public PreviewOpenListener(PhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * In multiple-load mode outside single mode, the adapter position is one ahead of the photo
     * index, e.g. position 4 maps to photo 3; otherwise the position is used as is.
     */
    private int getRealIndex() {
        if (AppState.isMultipleLoad && !AppState.isSingleMode()) {
            return position - 1;
        } else {
            return position;
        }
    }

    @Override
    public final void onClick(View v) {

        // 创建数据
        int realIndex = getRealIndex();
        EasyPhotosActivity activity = (EasyPhotosActivity) adapter.c;
        int albumItemIndex = activity.q;
        // 跳转页面
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("keyOfPreviewAlbumItemIndex", albumItemIndex);
        intent.putExtra("keyOfPreviewPhotoIndex", realIndex);
        // Request code 13 identifies this launch when the result returns to the activity.
        activity.startActivityForResult(intent, 13);
    }
}
