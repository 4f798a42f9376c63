/*
 * On each click, builds a fresh share-options popup, attaches a ToolboxShareClickListener that
 * holds this listener and the popup, and shows it.
 */
package app.controller;

import android.view.View;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.toolbox.core.view.ToolboxShareOperatePopup;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareOpenClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new popup per click, so no choice or state carries over from an earlier share.
        ToolboxShareOperatePopup toolboxShareOperatePopup = new ToolboxShareOperatePopup(this.activity);
        ToolboxShareClickListener toolboxShareClickListener = new ToolboxShareClickListener(this, toolboxShareOperatePopup);
        toolboxShareOperatePopup.setOnShareClickListener(toolboxShareClickListener);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.TRUE;
        toolboxShareOperatePopup.popupInfo = popupInfo;
        toolboxShareOperatePopup.show();
    }
}
