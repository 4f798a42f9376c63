package com.telnodor.offroadearth.business.markpoint.core.view;

import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

/**
 * 点击 {@link DialogRecyclerClickListener}
 * 编辑 {@link MarkEditPopup}
 */
public final class DialogTypeSelectListener implements SelectDialogFragment.SelectDialogListener {
    public final MarkEditTypeClickListener clickListener;

    public DialogTypeSelectListener(MarkEditTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * selectPosition is 1-based. Position 1 reads typeList index 0; category takes that entry's
     * type code.
     */
    @Override
    public void onSelectDialogListener(int selectPosition) {
        final MarkEditPopup popup = clickListener.popup;

        SelectTypeBean type = popup.typeList.get(selectPosition - 1);
        popup.category = type.getType();
        popup.typeText.setText(type.getName());
    }
}
