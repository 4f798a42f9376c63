/*
 * Handles a tap in the operate popup for one favourite-list row. It looks up the favourite at the
 * stored position in the owning fragment's displayList. Depending on the action, it either opens a
 * delete confirmation dialog or dismisses the operate popup. The position is captured at
 * construction, so it must still index the same entry in displayList when the tap arrives.
 * Confirming the deletion is handled by a FavorDeleteListener built from the fragment and that
 * favourite.
 */
package com.telnodor.offroadearth.business.search.core.view;

import io.reactivex.rxjava3.functions.Action;

import com.telnodor.offroadearth.basic.ui.view.UniversalDeleteDialog;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.lxj.xpopup.core.PopupInfo;

import app.search.ui.FavorDeleteListener;

public final class FavorDeleteClickListener implements FavorOperatePopup.OnOperateClickListener {
  public final FavorListItemListener owner;

  public final int position;

  public FavorDeleteClickListener(FavorListItemListener owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(int action) {
        FavorPointData data = (FavorPointData)this.owner.fragment.displayList.get(this.position);
        // A null entry at the position ends the tap with nothing done, and the operate popup stays
        // open.
        if (data == null) {
          return;
        }
        // action 1 asks for delete confirmation; any other action only dismisses the operate
        // popup.
        if (action == 1) {
          FavorListFragment listFragment = this.owner.fragment;
          // The dialog needs a context to be built, so a fragment that has none drops the tap.
          if (listFragment.getContext() == null) {
            return;
          }
          String dialogContent = "确认要删除收藏点“" + data.getLocationName() + "”吗？";
          UniversalDeleteDialog deleteDialog = new UniversalDeleteDialog(listFragment.getContext(), "删除收藏点", dialogContent);
          // The listener gets both the fragment and the favourite, so the confirm step can act on
          // that entry in that fragment.
          deleteDialog.setOnClickListener(new FavorDeleteListener(listFragment, data));
          listFragment.getContext();
          PopupInfo popupInfo = new PopupInfo();
          deleteDialog.popupInfo = popupInfo;
          deleteDialog.show();
        } else {
          this.owner.fragment.operatePopup.dismiss();
        } 
  }
  
  
}
