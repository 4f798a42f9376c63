/*
 * Receives a map snapshot and, for share modes 1 to 3, turns it into a share thumbnail stored in
 * the given ThumbnailInfo, then passes that to ShareHelper. A null snapshot, or one under 64
 * pixels in either dimension, only shows the failure toast.
 */
package app.controller;

import android.graphics.Bitmap;

import app.AppConfig;
import app.media.ThumbnailInfo;
import app.registry.InstanceCache;
import app.share.ShareHelper;

import com.telnodor.offroadearth.MainActivity;
import com.mapbox.maps.MapView;

public final class ShareModeSnapshotListener implements MapView.OnSnapshotReady {
    public final int mode;
    public final MainActivity activity;
    public final ThumbnailInfo shareHolder;

    public ShareModeSnapshotListener(MainActivity mainActivity, int mode, ThumbnailInfo thumbnailInfo) {
        this.activity = mainActivity;
        this.mode = mode;
        this.shareHolder = thumbnailInfo;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MainActivity mainActivity = this.activity;
        // A snapshot under 64 pixels wide or high is treated as failed.
        if (bitmap != null && bitmap.getWidth() >= 64 && bitmap.getHeight() >= 64) {
            int mode = this.mode;
            Bitmap toolboxBitmap;
            Bitmap shareBitmap;
            // Mode 1 merges in a capture of the toolbox title bar at offset 0. Modes 2 and 3 merge
            // in nothing. Any other mode leaves shareBitmap null, which is still stored and
            // shared.
            if (mode == 1) {
                toolboxBitmap = AppConfig.captureView(mainActivity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom);
                shareBitmap = AppConfig.mergeBitmaps(bitmap, toolboxBitmap, 0);
            } else if (mode == 2) {
                shareBitmap = AppConfig.mergeBitmaps(bitmap, null, 0);
                toolboxBitmap = null;
            } else if (mode != 3) {
                toolboxBitmap = null;
                shareBitmap = null;
            } else {
                shareBitmap = AppConfig.mergeBitmaps(bitmap, null, 0);
                toolboxBitmap = null;
            }
            // Both source bitmaps are recycled once merged and must not be used afterwards.
            if (toolboxBitmap != null) {
                toolboxBitmap.recycle();
            }
            bitmap.recycle();
            ThumbnailInfo thumbnailInfo = this.shareHolder;
            thumbnailInfo.thumbnail = shareBitmap;
            // The share controller is fetched from InstanceCache on first use. If it is still
            // null, sharing is skipped with no toast.
            if (mainActivity.mainController == null) {
                mainActivity.mainController = InstanceCache.get(ShareHelper.class);
            }
            if (mainActivity.mainController != null) {
                ShareHelper.share(mainActivity, thumbnailInfo);
            }
            return;
        }
        boolean debug = MainActivity.DEBUG_MODE;
        AppConfig.showToast(mainActivity, "分享失败");
    }
}
