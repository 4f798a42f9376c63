/*
 * Carries out the operation picked in a list row's operate popup. Code 2 asks for confirmation in
 * a delete dialog whose callback receives the fragment and the mark point. Code 3 checks the
 * network, then opens MarkEditPopup, whose result comes back through MarkEditResultListener. Any
 * other code just closes the operate popup. Each call to onClick looks the mark point up again in
 * the fragment's displayList by the stored position.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import com.telnodor.offroadearth.basic.ui.view.UniversalDeleteDialog;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.lxj.xpopup.core.PopupInfo;

import app.listener.DeleteMarkPointCallback;
import app.markpoint.MarkPointStatManager;

/**
 * 列表项 {@link MarkListItemListener}
 * 操作 {@link MarkOperatePopup}
 */
public final class MarkOperateItemListener implements MarkOperatePopup.OnOperateClickListener {

    public final MarkListItemListener itemListener;
    public final int position;

    public MarkOperateItemListener(MarkListItemListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(int operate) {
        final MarkListItemListener listener = itemListener;
        final MarkPointData data = listener.fragment.displayList.get(position);
        // A null entry at that position stops every operation, including the default dismissal.
        if (data == null) {
            return;
        }
        final MarkListFragment fragment = listener.fragment;

        // Codes 2 and 3 are the ones sent by MarkOperateDeleteClickListener and
        // MarkOperateEditClickListener.
        if (operate == 2) {
            // delete
            if (fragment.getContext() != null) {
                String content = "确认要删除标记点“" + data.getMarkerName() + "”吗？";
                UniversalDeleteDialog dialog = new UniversalDeleteDialog(
                        fragment.getContext(), "删除标记点", content);
                DeleteMarkPointCallback callback = new DeleteMarkPointCallback(fragment, data);
                dialog.setOnClickListener(callback);
                fragment.getContext();
                dialog.popupInfo = new PopupInfo();
                dialog.show();
            }

        } else if (operate == 3) {
            // edit
            if (!NetworkUtils.isNetworkConnected(fragment.getContext())) {
                String content = "网络连接失败，请您稍后重试";
                fragment.showMiddleToast(content);
                return;
            }

            MarkPointStatManager.sendEvent("edit");
            MarkEditPopup editPopup = new MarkEditPopup(fragment.getContext(), data);
            // Gives the edit popup a manager for its type picker; MarkEditTypeClickListener
            // ignores taps while the popup's fragmentManager is null.
            editPopup.setFragmentManager(fragment.getParentFragmentManager());
            // The result listener keeps this object so it can reach the list fragment again
            // through itemListener.
            MarkEditResultListener nestedListener = new MarkEditResultListener(this, data);
            editPopup.setMarkEditListener(nestedListener);
            fragment.getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = Boolean.FALSE;
            popupInfo.d = Boolean.TRUE;
            editPopup.popupInfo = popupInfo;
            editPopup.show();

        } else {
            // default
            fragment.operatePopup.dismiss();
        }
    }
}
