/*
 * Handles switch toggles that control whether records are loaded. Action 0 drives the
 * record-settings screen, and any other action drives the earth layer popup, with target cast to
 * match. Both paths ignore a toggle that comes within 100 ms of the last accepted one. Otherwise
 * they store the new state under the same preference key and in the static LayerSettings flag. The
 * popup path also sets every listed record layer to the new state and then refreshes the list.
 */
package app.settings.ui;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.telnodor.offroadearth.business.personcenter.view.setting.RecordSettingActivity;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData;

import app.layer.LayerSettings;

import app.layer2.PrefsHolder;

/**
 * 开关选择事件监听器
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Must be a RecordSettingActivity for action 0 and an EarthLayerPopup for any other action; a
     * mismatch throws ClassCastException on the first toggle.
     */
    public final Object target;

    public SwitchCheckListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0: {
                long now = System.currentTimeMillis();
                RecordSettingActivity activity = (RecordSettingActivity) this.target;
                // Debounce: if a toggle is accepted at 1000 ms, one at 1050 ms is ignored and
                // leaves lastClickTime at 1000, so a toggle at 1100 is accepted.
                if (now - activity.lastClickTime >= 100L) {
                    activity.lastClickTime = now;
                    activity.recordLoadLaunchEnabled = isChecked;
                    boolean enabled = activity.recordLoadLaunchEnabled;
                    LayerSettings.getInstance();
                    PrefsHolder.prefs.putBoolean("sp_key_record_launch_load_switch", enabled);
                    // The preference keeps the choice across launches, while the static field
                    // gives the running process the value without reading the preferences again.
                    LayerSettings.launchLoadSwitch = enabled;
                }

                return;
            }
            default: {


                long now2              = System.currentTimeMillis();
                EarthLayerPopup popup = (EarthLayerPopup) target;
                if (now2 - popup.lastClickTime >= 100L) {

                    popup.lastClickTime = now2;
                    popup.recordLoadAll = isChecked;

                    boolean enabled = popup.recordLoadAll;
                    LayerSettings.getInstance();
                    PrefsHolder.prefs.putBoolean("sp_key_record_launch_load_switch", enabled);
                    LayerSettings.launchLoadSwitch = enabled;
                    int i = 0;
                    // Entries that are null or have an empty record id are skipped; every other
                    // listed record layer is set to isChecked.
                    while (i < popup.userRecordList.size()) {
                        RecordSearchLayerData layerData = (RecordSearchLayerData) popup.userRecordList.get(i);
                        if (layerData != null) {
                            String recordId = layerData.getRecordId();
                            if (!TextUtils.isEmpty(recordId)) {
                                EarthLayerPopup.setRecordLayerChecked(popup, recordId, isChecked);
                            }
                        }

                        ++i;
                    }

                    // The load-all statistic is recorded only when switching on, and only if the
                    // popup has a record manager.
                    if (isChecked && popup.recordManager != null) {
                        popup.recordManager.statRecordLoadAllAction();
                    }

                    // Refreshed after all layer states are set, so the list shows the final states
                    // in one pass.
                    popup.refreshUserRecords();
                }
            }

        }
    }
}
