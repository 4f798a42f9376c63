/*
 * Turns a check or uncheck in the offline map list into showing, replacing or removing the single
 * offline layer on the map. The popup's mapMode holds the checked index, or -1 when nothing is
 * checked, and LayerSettings.layerIndex is kept equal to it. Clicks are ignored while either popup
 * flag is set; the scroll listeners set these flags during scrolling.
 */
package app.search.ui;

import android.view.View;

import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.search.core.adapter.OfflineMapLayerAdapter;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.inter.data.OfflineMapSearchLayerData;

import app.layer.LayerSettings;

public final class OfflineLayerItemClickListener implements OfflineMapLayerAdapter.OnItemClickListener {
    public final EarthLayerPopup popup;

    public OfflineLayerItemClickListener(EarthLayerPopup popup) {
        this.popup = popup;
    }

    @Override // com.telnodor.offroadearth.business.search.core.adapter.OfflineMapLayerAdapter.OnItemClickListener
    public final void onItemClick(View view, int position, boolean isChecked) {
        EarthLayerPopup earthLayerPopup = this.popup;
        if (earthLayerPopup.pendingFlag || earthLayerPopup.loadingFlag) {
            return;
        }
        if (isChecked) {
            int lastMode = earthLayerPopup.mapMode;
            // mapMode is updated before the manager call, so it changes even when
            // offlineMapManager is null.
            earthLayerPopup.mapMode = position;
            // position is used as an index with no bounds check, so it must be valid for
            // offlineMapList.
            OfflineMapSearchLayerData dataByIndex = (OfflineMapSearchLayerData) earthLayerPopup.offlineMapList.get(position);
            LayerSettings layerSettings = LayerSettings.getInstance();
            layerSettings.layerIndex = earthLayerPopup.mapMode;
            int startMapLevel = dataByIndex.getStartLevel();
            // The layer receives endLevel + 1. Example: a map stored for levels 3 to 12 is passed
            // 3 and 13.
            int i = dataByIndex.getEndLevel() + 1;
            // no layer was shown before: add one, otherwise replace the current one
            if (lastMode == -1) {
                OfflineMapManager offlineMapManager = earthLayerPopup.offlineMapManager;
                if (offlineMapManager != null) {
                    offlineMapManager.addOfflineLayer(dataByIndex.getTaskId(), startMapLevel, i, dataByIndex.getCenterLat(), dataByIndex.getCenterLon());
                    return;
                }
                return;
            }
            OfflineMapManager offlineMapManager2 = earthLayerPopup.offlineMapManager;
            if (offlineMapManager2 != null) {
                offlineMapManager2.updateOfflineLayer(dataByIndex.getTaskId(), startMapLevel, i, dataByIndex.getCenterLat(), dataByIndex.getCenterLon());
                return;
            }
            return;
        }
        // Unchecking any item clears the selection and removes the layer, without checking which
        // item was selected.
        earthLayerPopup.mapMode = -1;
        LayerSettings layerSettings2 = LayerSettings.getInstance();
        layerSettings2.layerIndex = earthLayerPopup.mapMode;
        OfflineMapManager offlineMapManager3 = earthLayerPopup.offlineMapManager;
        if (offlineMapManager3 != null) {
            offlineMapManager3.removeOfflineLayer();
        }
    }
}
