/*
 * Builds a share thumbnail from a map snapshot with the search result popup merged in, stores it
 * in ThumbnailInfo and passes it to ShareHelper. A bad snapshot, a missing search manager or a
 * missing popup each shows the same failure toast and shares nothing.
 */
package app.controller;

import android.graphics.Bitmap;
import android.view.View;

import app.AppConfig;
import app.media.ThumbnailInfo;
import app.registry.InstanceCache;
import app.share.ShareHelper;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.mapbox.maps.MapView;

public final class ShareSnapshotListener implements MapView.OnSnapshotReady {
    public final MainActivity activity;
    public final ThumbnailInfo shareHolder;

    public ShareSnapshotListener(MainActivity mainActivity, ThumbnailInfo thumbnailInfo) {
        this.activity = mainActivity;
        this.shareHolder = thumbnailInfo;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MainActivity mainActivity = this.activity;
        if (bitmap != null && bitmap.getWidth() >= 64 && bitmap.getHeight() >= 64) {
            SearchManager searchManager = mainActivity.searchManager;
            if (searchManager == null) {
                AppConfig.showToast(mainActivity, "分享失败");
                return;
            }
            View searchResultPopup = searchManager.getSearchResultPopup();
            if (searchResultPopup == null) {
                AppConfig.showToast(mainActivity, "分享失败");
                return;
            }
            Bitmap captureView = AppConfig.captureView(searchResultPopup);
            // The offset is the snapshot height minus the popup capture height; for example, 1920
            // − 400 = 1520. A capture taller than the snapshot gives a negative offset.
            Bitmap mergeBitmaps = AppConfig.mergeBitmaps(bitmap, captureView, bitmap.getHeight() - captureView.getHeight());
            // The capture and the snapshot are recycled only after merging, and neither may be
            // used afterwards.
            captureView.recycle();
            bitmap.recycle();
            ThumbnailInfo thumbnailInfo = this.shareHolder;
            thumbnailInfo.thumbnail = mergeBitmaps;
            // The share controller is looked up lazily. If it is still null, sharing is skipped
            // silently.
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
