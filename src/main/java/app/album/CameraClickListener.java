/*
 * Reacts to a tap on the camera tile of the photo grid by checking the permissions listed by
 * EasyPhotosActivity.k(). When they are granted, the stored "sp_camera_per_stat" flag is cleared
 * and activity.n() runs; otherwise the flag decides between a long toast and a new permission
 * request.
 */
package app.album;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;

import app.AppConfig;
import app.permission.CameraPermissionStore;

public final class CameraClickListener implements View.OnClickListener {

    public final PhotosAdapter adapter;

    public CameraClickListener(PhotosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EasyPhotosActivity activity = (EasyPhotosActivity) adapter.c;

        if (AppConfig.hasPermissions(activity, EasyPhotosActivity.k())) {
            // 移除权限状态标记
            CameraPermissionStore.STORE.removeKey("sp_camera_per_stat");
            activity.n();
        } else {
            // 查询上次权限数据
            int value = CameraPermissionStore.STORE.getInt("sp_camera_per_stat", 0);
            // A missing flag reads as 0, so that path requests permissions; only a stored 1 shows
            // the toast instead.
            if (value == 1) {
                Resources resources = activity.getResources();
                Toast.makeText(activity, resources.getString(R.string.ep_permission_camera_toast), Toast.LENGTH_LONG).show();
            } else {
                AppConfig.requestPermissions(activity, EasyPhotosActivity.k());
            }
        }
    }
}
