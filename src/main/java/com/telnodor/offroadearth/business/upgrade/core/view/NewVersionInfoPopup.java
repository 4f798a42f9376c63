/*
 * Centered popup built from the layout that getImplLayoutId returns; onCreate shows the version
 * name from AppFlags with a "v" prefix and sends taps on the confirm text to a PopupClickListener
 * bound to this popup. Both view fields stay null until onCreate looks them up.
 */
package com.telnodor.offroadearth.business.upgrade.core.view;

import android.content.Context;
import android.widget.TextView;

import app.ui.popup.PopupClickListener;

import com.telnodor.offroadearth.basic.utils.AppFlags;
import com.telnodor.offroadearth.business.upgrade.core.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @describe 更新信息弹出层
 */
public class NewVersionInfoPopup extends CenterPopupView {

    public TextView versionText;
    public TextView confirmText;

    public NewVersionInfoPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_new_version_info;
    }

    @Override
    public final void onCreate() {
        //app版本号
        versionText = findViewById(R.id.tv_popup_info_app_new_version);
        confirmText = findViewById(R.id.tv_upgrade_new_version_confirm);
        String versionName = AppFlags.getVersionName();
        // A version name of 2.3.1 is shown as v2.3.1; a null name would read vnull.
        versionText.setText("v" + versionName);
        confirmText.setOnClickListener(new PopupClickListener(this, 17));
    }

}
