/*
 * Jumps the preview to the photo chosen in the thumbnail strip: it takes the selected photo's path
 * for this position, finds the first photo in activity.q with the same path, and moves the preview
 * list and counter there.
 */
package app.album;

import android.text.TextUtils;
import android.view.View;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.PreviewFragment;
import com.huantansheng.easyphotos.ui.adapter.PreviewPhotosFragmentAdapter;

import java.util.ArrayList;

import app.photo.selection.SelectedPhotos;

public final class PreviewThumbnailClickListener implements View.OnClickListener {

    public final PreviewPhotosFragmentAdapter adapter;
    public final int position;

    public PreviewThumbnailClickListener(PreviewPhotosFragmentAdapter clazz, int position) {
        this.adapter = clazz;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        // 切换到对应的位置
        PreviewActivity activity = (PreviewActivity) ((PreviewFragment) adapter.b).a;

        String path = SelectedPhotos.getPhotoPath(position);
        // 跳转并刷新
        ArrayList<Photo> photos = activity.q;
        // If no path matches, the loop ends without changing anything.
        for (int i = 0, size = photos.size(); i < size; i++) {
            Photo p = photos.get(i);
            if (TextUtils.equals(path, p.path)) {
                // 滚动到相关预览位置
                activity.l.scrollToPosition(i);
                activity.s = i;
                // The counter is one-based: a match at i = 0 in a list of 5 shows 1 and 5.
                activity.i.setText(activity.getString(R.string.preview_current_number_easy_photos, i + 1, photos.size()));
                activity.w.d(position);
                activity.l();

                break;
            }
        }
    }

}
