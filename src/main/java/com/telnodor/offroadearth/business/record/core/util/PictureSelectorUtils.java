package com.telnodor.offroadearth.business.record.core.util;

import android.app.Activity;
import android.util.Log;

import app.state.AppState;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import crypto.CoordinateUtils;

import java.util.ArrayList;

import defaults.Defaults;

/**
 * 图片选择工具
 */

public class PictureSelectorUtils {

    /**
     * Opens the album picker with the current selection as its preset. Setup on AppState and the
     * builder must come before the callback is registered.
     */
    public static ArrayList<Photo> addPicture(Activity activity, final int photoMaxNum, final ArrayList<Photo> list) {
        AlbumBuilder be = AlbumBuilder.b(activity, Defaults.getInstance());
        AppState.running = false;
        AppState.currentPath = "com.telnodor.offroadearth.fileprovider";
        // The caller's maximum photo count is passed through here unchanged.
        AppState.sampleSize = photoMaxNum;
        AppState.enabled = false;
        be.e(list);
        be.g(new CoordinateUtils() {
            @Override
            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                for (Photo photo : resultPhotos) {
                    Log.e("photo", "uri = " + photo.uri);
                    Log.e("photo", "type = " + photo.type);
                    Log.e("photo", "path = " + photo.path);
                    Log.e("photo", "name = " + photo.name);
                }
                // Replaces the caller's list in place, so anyone holding the reference sees the
                // new picks. On cancel the list is left untouched.
                list.clear();
                list.addAll(resultPhotos);
            }

            @Override
            public void onCancel() {

            }
        });
        return list;
    }


}
