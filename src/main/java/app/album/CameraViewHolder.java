/*
 * Row holder for the camera tile, looking up its FrameLayout once when the holder is built so
 * binding skips findViewById.
 */
package app.album;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;

public final class CameraViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout cameraLayout;

    public CameraViewHolder(View itemView) {
        super(itemView);
        cameraLayout = itemView.findViewById(R.id.fl_camera);
    }
}
