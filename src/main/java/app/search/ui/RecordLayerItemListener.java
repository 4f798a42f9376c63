/*
 * Handles taps and long presses on the user record list of an EarthLayerPopup. Both ignore input
 * while either popup flag is set, when the position is outside userRecordList, or when it maps to
 * a null item. A tap checks or unchecks the record's layer by record id, and counts a load
 * statistic when checking. A long press builds a confirm popup from string resources; its confirm
 * callback receives the position, the layer id, this listener and the record id.
 */
package app.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.adapter.UserLayerRecordAdapter;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

import recorddetail.RecordDetailCallback;

public final class RecordLayerItemListener implements UserLayerRecordAdapter.OnItemClickListener {
    public final EarthLayerPopup popup;

    public RecordLayerItemListener(EarthLayerPopup popup) {
        this.popup = popup;
    }

    @Override // com.telnodor.offroadearth.business.search.core.adapter.UserLayerRecordAdapter.OnItemClickListener
    public final void onItemClick(View view, int position, boolean isChecked) {
        RecordSearchLayerData item;
        EarthLayerPopup earthLayerPopup = this.popup;
        // Short-circuit evaluation runs the bounds checks before get. The assignment inside the
        // condition happens only after the earlier checks pass.
        if (earthLayerPopup.pendingFlag || earthLayerPopup.loadingFlag || position < 0 || position >= earthLayerPopup.userRecordList.size() || (item = (RecordSearchLayerData) earthLayerPopup.userRecordList.get(position)) == null) {
            return;
        }
        String recordId = item.getRecordId();
        // Records without an id are ignored, because the layer is toggled by id.
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        EarthLayerPopup.setRecordLayerChecked(earthLayerPopup, recordId, isChecked);
        // Only checking records the statistic; unchecking does not.
        if (isChecked) {
            RecordManager recordManager = earthLayerPopup.recordManager;
            if (recordManager != null) {
                recordManager.statRecordLoadAction();
            }
        }
    }

    @Override // com.telnodor.offroadearth.business.search.core.adapter.UserLayerRecordAdapter.OnItemClickListener
    public final void onItemLongClick(View view, int position) {
        RecordSearchLayerData item;
        EarthLayerPopup earthLayerPopup = this.popup;
        if (earthLayerPopup.pendingFlag || earthLayerPopup.loadingFlag || position < 0 || position >= earthLayerPopup.userRecordList.size() || (item = (RecordSearchLayerData) earthLayerPopup.userRecordList.get(position)) == null) {
            return;
        }
        // Unlike a tap, a long press makes no empty-id check; both ids are handed to the callback
        // as they are.
        String layerId = item.getLayerId();
        String recordId = item.getRecordId();
        String title = earthLayerPopup.getResources().getString(R.string.earth_layer_record_delete_title);
        String desc = earthLayerPopup.getResources().getString(R.string.earth_layer_record_delete_desc);
        // The description resource is a format string, and the record name fills its placeholder.
        String format = String.format(desc, item.getName());
        String confirmString = earthLayerPopup.getResources().getString(R.string.earth_layer_record_delete_true);
        String cancelString = earthLayerPopup.getResources().getString(R.string.earth_layer_record_delete_false);
        Context context = earthLayerPopup.getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.m = Boolean.FALSE;
        popupInfo.o = true;
        popupInfo.b = Boolean.FALSE;
        popupInfo.h = 60.0f;
        // Every field assignment below happens before show, which displays the popup.
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
        RecordDetailCallback callback = new RecordDetailCallback(position, layerId, this, recordId);
        com.google.android.gms.common.UiResultListener listener = new com.google.android.gms.common.UiResultListener(this, 24);
        confirmPopupView.g = title;
        confirmPopupView.h = format;
        confirmPopupView.i = null;
        confirmPopupView.j = cancelString;
        confirmPopupView.k = confirmString;
        confirmPopupView.a = listener;
        confirmPopupView.b = callback;
        confirmPopupView.o = false;
        confirmPopupView.popupInfo = popupInfo;
        confirmPopupView.show();
    }
}
