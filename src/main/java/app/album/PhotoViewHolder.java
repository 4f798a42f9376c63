/*
 * Row holder for a photo cell that resolves the image view, the selector overlay and the type
 * label once at construction, so binding reuses these references instead of searching the view
 * tree.
 */
package app.album;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final PressedImageView photoImage;
    public final View selectorView;
    public final TextView typeText;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        photoImage = itemView.findViewById(R.id.iv_photo);
        selectorView = itemView.findViewById(R.id.v_selector);
        typeText = itemView.findViewById(R.id.tv_type);
    }
}
