// Stands in for EasyPhotos' AlbumBuilder (photo picker library, not served by any registry).
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * One album or camera request. start() adds a headless fragment to the activity; the fragment
 * starts the system intent, receives its result and hands Photo items to the callback.
 */
public class AlbumBuilder {

    final Activity activity;
    final boolean camera;
    final ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * Photos already chosen. The album result holds them followed by the new picks, the oldest
     * dropped first when there are more than AlbumSetting.maxCount.
     */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        return this;
    }

    public void start(SelectCallback callback) {
        PhotoResultFragment fragment = new PhotoResultFragment();
        fragment.builder = this;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, PhotoResultFragment.TAG + System.nanoTime()).commitAllowingStateLoss();
    }
}
