/*
 * Handles the choice made in a SearchNaviPopup by launching an external map app through a VIEW
 * intent limited to a single package, using destination coordinates captured at construction. If
 * starting the activity fails, for example when no app of that package is installed, a short toast
 * is shown instead. Either way, the result popup's detail-goto event is logged afterwards through
 * SearchResultItemPopup.logDetailGoto.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class SearchResultNaviListener implements SearchNaviPopup.OnNaviSelectListener {

    public final SearchResultItemPopup popup;
    public final double latitude;
    public final double longitude;

    public SearchResultNaviListener(SearchResultItemPopup popup, double latitude, double longitude) {
        this.popup = popup;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onSelectThirdBd() {
        SearchResultItemPopup popup = this.popup;
        Context context = popup.getContext();
        double lat = this.latitude;
        double lon = this.longitude;
        // The destination is joined by string concatenation, so latitude 39.9 and longitude 116.4
        // become destination=39.9,116.4. This builder sits outside the try, so the catch covers
        // only the intent launch.
        StringBuffer uri = (new StringBuffer("baidumap://map/direction?destination="))
                .append(lat + "," + lon)
                .append("&coord_type=gcj02&mode=driving&src=andr.example.app");

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse(uri.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请先安装百度地图app", Toast.LENGTH_SHORT).show();
        }

        SearchResultItemPopup.logDetailGoto(popup);
    }

    @Override
    public final void onSelectThirdGd() {
        SearchResultItemPopup popup = this.popup;
        Context context = popup.getContext();
        double lat = this.latitude;
        double lon = this.longitude;

        try {
            // Here latitude and longitude go into separate dlat and dlon parameters rather than
            // one comma-joined pair.
            StringBuffer uri = (new StringBuffer("amapuri://route/plan/?dlat=")).append(lat).append("&dlon=").append(lon).append("&dev=0&t=0");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(uri.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请先安装高德地图app", Toast.LENGTH_SHORT).show();
        }

        SearchResultItemPopup.logDetailGoto(popup);
    }
}
