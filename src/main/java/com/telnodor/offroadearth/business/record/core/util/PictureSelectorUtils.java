/*
 * Opens a photo album picker preset with a caller's current selection and writes the user's choice
 * back into that same list. Picker options are written to static AlbumSetting fields, so they
 * apply globally and stay set for later pickers opened anywhere in the app.
 */
package com.telnodor.offroadearth.business.record.core.util;

import android.app.Activity;
import android.util.Log;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.AlbumSetting;

import java.util.ArrayList;

import image.PhotoImageEngine;

/**
 * 图片选择工具
 */

public class PictureSelectorUtils {

    /**
     * Opens the album picker with the current selection as its preset. Setup on AlbumSetting and the
     * builder must come before the callback is registered.
     */
    public static ArrayList<Photo> addPicture(Activity activity, final int photoMaxNum, final ArrayList<Photo> list) {
        // The album builder is created with the app's shared image loader instance.
        AlbumBuilder be = EasyPhotos.createAlbum(activity, PhotoImageEngine.getInstance());
        AlbumSetting.showCamera = false;
        AlbumSetting.fileProviderAuthority = "com.telnodor.offroadearth.fileprovider";
        // The selection limit comes from the caller; the other options (no camera, no
        // original-size menu) are fixed.
        AlbumSetting.maxCount = photoMaxNum;
        AlbumSetting.showOriginalMenu = false;
        // The passed list seeds the picker's preselected photos and is also the object later
        // overwritten with the result.
        be.setSelectedPhotos(list);
        be.start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                for (Photo photo : resultPhotos) {
                    Log.e("photo", "uri = " + photo.uri);
                    Log.e("photo", "type = " + photo.type);
                    Log.e("photo", "path = " + photo.path);
                    Log.e("photo", "name = " + photo.name);
                }
                // Clearing and refilling the caller's list in place, not replacing it, is what
                // lets a caller holding the returned reference see the new selection.
                list.clear();
                list.addAll(resultPhotos);
            }

            @Override
            public void onCancel() {

            }
        });
        // The list is returned right after the picker starts, so its contents reflect the new
        // selection only once onResult has run.
        return list;
    }


}
