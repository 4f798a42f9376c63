/*
 * Builds and saves a new mark point from the add-mark dialog's inputs. Clicks are throttled to one
 * per three seconds, and the name must not be empty. The mark gets name, type, description,
 * coordinates, location name and creation time, and then a loading view is shown. Without photos,
 * the dialog saves the mark at once. With photos, it needs a network connection and queues one
 * upload task per photo on the local manager's executor, recording the photo count on the
 * fragment.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.AppConfig;
import app.dispatch.MarkPointLocalManager;

import java.io.File;
import java.util.ArrayList;

public final class SaveMarkPointClickListener implements View.OnClickListener {
    public final EditText descInput;
    public final EditText locationInput;
    public final EditText nameInput;
    public final AddMarkPointDialogFragment fragment;

    public SaveMarkPointClickListener(AddMarkPointDialogFragment fragment, EditText nameInput,
                                      EditText descInput, EditText locationInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.descInput = descInput;
        this.locationInput = locationInput;
    }

    @Override
    public void onClick(View v) {
        // 保存标记点，3秒内的重复点击不处理
        long endTime = System.currentTimeMillis();
        // startTime only moves when a click is accepted. Example: with startTime 10000, a click at
        // 12500 gives 2500, which is not above 3000, so it is dropped; a click at 13001 passes. A
        // click later stopped by the empty-name check still sets startTime.
        if (endTime - fragment.startTime > 3000) {
            fragment.startTime = endTime;
        }else {
            return;
        }

        // A fresh MarkPointData replaces the fragment's mark on each accepted click, even one that
        // then fails the name check.
        fragment.markPoint = new MarkPointData();
        String markName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(markName)) {
            String message = fragment.getResources().getString(R.string.business_add_mark_point_toast_name_not_null);
            AppConfig.showActivityToast(fragment.getActivity(), message);
            return;
        }
        // 把用户输入的内容保存到MarkPoint对象
        fragment.markPoint.setMarkerName(markName);
        // selectedType is the picker's 1-based row (0 while none was picked); the mark keeps
        // that row's type code.
        fragment.markPoint.setCategory(fragment.selectedType > 0 ? fragment.typeList.get(fragment.selectedType - 1).getType() : 0);
        fragment.markPoint.setDescription(descInput.getText().toString().trim());
        fragment.markPoint.setLat(fragment.lat);
        fragment.markPoint.setLon(fragment.lng);
        fragment.markPoint.setLocationName(locationInput.getText().toString().trim());
        // The creation time reuses the click's timestamp, so it matches the throttle time.
        String createTime = AppConfig.formatTime(endTime);
        fragment.markPoint.setCreateTime(createTime);

        AppConfig.showLoading(fragment.getActivity(), "保存中");
        ArrayList<Photo> pictures = fragment.photoList;
        // 没有图片时直接保存
        if (pictures.size() == 0) {
            fragment.saveMarkPoint(fragment.markPoint);
        } else {
            // Photo uploads need the network; without it, the save stops here after the message.
            if (!NetworkUtils.isConnected(AppConfig.appContext)) {
                AppConfig.delay(2000);
                String message = fragment.getResources()
                        .getString(R.string.business_add_mark_point_toast_network_not_connect);
                AppConfig.showActivityToast(fragment.getActivity(), message);
                return;
            }
            // The upload helper is created once and kept on the fragment for later clicks.
            if (fragment.utils == null) {
                fragment.utils = new com.blankj.molihuan.utilcode.util.PhotoUploadHelper(fragment);
            }
            fragment.pictureCount = pictures.size();
            for (Photo photo : pictures) {
                File file = new File(photo.path);
                MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
                com.google.android.gms.common.UiResultListener callback = new com.google.android.gms.common.UiResultListener(fragment, 7);
                // 在管理器的线程池中处理图片
                manager.executor.execute(new TwoArgTaskRunnable(manager, file, 18, callback));
            }
        }
    }
}
