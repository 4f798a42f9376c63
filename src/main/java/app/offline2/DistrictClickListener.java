/*
 * Handles clicks on the district fragment. Types 0 and 1 close the fragment, and any other type
 * opens the offline-download popup for the root district held by DistrictHolder, with its download
 * listener built around this fragment.
 */
package app.offline2;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.view.DistrictPolyTaskListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDownloadPopup;
import com.lxj.xpopup.core.PopupInfo;

import app.district.DistrictHolder;
import app.district.DistrictNode;

/**
 * Description: 行政区域点击监听
 */

public final class DistrictClickListener implements View.OnClickListener {
    public final int type;
    public final OfflineMapDistrictFragment fragment;

    public DistrictClickListener(OfflineMapDistrictFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
            case 0: {
                fragment.closeFragment();
                break;
            }
            default: {//点击下载按钮
                // Always uses the root node as the popup's district, whichever button was tapped.
                DistrictNode rootDistrictNode = DistrictHolder.manager.root;
                OfflineMapDownloadPopup downloadPopup = new OfflineMapDownloadPopup(fragment.context, rootDistrictNode);
                downloadPopup.setDownloadListener(new DistrictPolyTaskListener(fragment));
                fragment.getContext();
                // Each show gets a newly built PopupInfo with five flags set before show(), so
                // settings from an earlier popup are not carried over.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.m = Boolean.FALSE;
                popupInfo.o = true;
                popupInfo.b = Boolean.FALSE;
                popupInfo.a = Boolean.TRUE;
                popupInfo.j = Boolean.FALSE;
                downloadPopup.popupInfo = popupInfo;
                downloadPopup.show();

                break;
            }
        }
    }
}
