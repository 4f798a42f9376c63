/*
 * Handles clicks on the layer-switch buttons of an EarthLayerPopup, with one instance per button
 * and mode choosing the button. Modes 0, 4, 5 and the default flip a boolean on the popup, refresh
 * that button's highlight and report the new value. Modes 1, 2 and 3 select base layer types 0, 2
 * and 1. The popup's state changes before the optional listener is told.
 */
package app.search.ui;

import android.view.View;

import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;

public final class LayerSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final EarthLayerPopup popup;

    public LayerSwitchClickListener(EarthLayerPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ILayerSwitchListener iLayerSwitchListener;
        EarthLayerPopup earthLayerPopup = this.popup;
        switch (this.mode) {
            case 0:
                // The mark flag flips on every click, so two clicks return it to its starting
                // value.
                earthLayerPopup.markLayerEnabled = !earthLayerPopup.markLayerEnabled;
                earthLayerPopup.updateMarkHighlight();
                iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                if (iLayerSwitchListener != null) {
                    iLayerSwitchListener.onMarkSwitchChanged(earthLayerPopup.markLayerEnabled);
                    return;
                }
                return;
            case 1:
                // Clicking the base type already selected does nothing: no highlight refresh and
                // no callback. Example: with baseLayerType 0, mode 1 returns at once; with type 2,
                // it sets 0 and notifies.
                if (earthLayerPopup.baseLayerType != 0) {
                    earthLayerPopup.baseLayerType = 0;
                    earthLayerPopup.updateBaseLayerHighlight();
                    iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                    if (iLayerSwitchListener != null) {
                        iLayerSwitchListener.onBaseSelectChanged(earthLayerPopup.baseLayerType);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // This case follows the same pattern and selects type 2.
                if (earthLayerPopup.baseLayerType != 2) {
                    earthLayerPopup.baseLayerType = 2;
                    earthLayerPopup.updateBaseLayerHighlight();
                    iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                    if (iLayerSwitchListener != null) {
                        iLayerSwitchListener.onBaseSelectChanged(earthLayerPopup.baseLayerType);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Mode 3 maps to type 1, not 3, so mode numbers and type values differ.
                if (earthLayerPopup.baseLayerType != 1) {
                    earthLayerPopup.baseLayerType = 1;
                    earthLayerPopup.updateBaseLayerHighlight();
                    iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                    if (iLayerSwitchListener != null) {
                        iLayerSwitchListener.onBaseSelectChanged(earthLayerPopup.baseLayerType);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Unlike the base types, this toggle notifies on every click.
                earthLayerPopup.positionLayerEnabled = !earthLayerPopup.positionLayerEnabled;
                earthLayerPopup.updatePositionHighlight();
                iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                if (iLayerSwitchListener != null) {
                    iLayerSwitchListener.onPosSwitchChanged(earthLayerPopup.positionLayerEnabled);
                    return;
                }
                return;
            case 5:
                // The traffic toggle follows the same flip, highlight, notify order as mode 0.
                earthLayerPopup.trafficLayerEnabled = !earthLayerPopup.trafficLayerEnabled;
                earthLayerPopup.updateTrafficHighlight();
                iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                if (iLayerSwitchListener != null) {
                    iLayerSwitchListener.onTrafficSwitchChanged(earthLayerPopup.trafficLayerEnabled);
                    return;
                }
                return;
            default:
                // Any mode above 5, and any negative mode, lands here and toggles the favorite
                // layer.
                earthLayerPopup.favorLayerEnabled = !earthLayerPopup.favorLayerEnabled;
                earthLayerPopup.updateFavorHighlight();
                iLayerSwitchListener = earthLayerPopup.layerSwitchListener;
                if (iLayerSwitchListener != null) {
                    iLayerSwitchListener.onFavorSwitchChanged(earthLayerPopup.favorLayerEnabled);
                    return;
                }
                return;
        }
    }
}
