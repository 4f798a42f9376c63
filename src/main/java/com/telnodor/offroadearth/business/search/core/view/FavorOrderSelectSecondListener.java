/*
 * Click handler for the second option of FavorOrderSelectView: it reports item 2 to the view's
 * order listener and only then dismisses the view. With no listener set the tap does nothing and
 * the view stays open.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class FavorOrderSelectSecondListener implements View.OnClickListener {

    public final FavorOrderSelectView view;

    public FavorOrderSelectSecondListener(FavorOrderSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        FavorOrderSelectView selectView = this.view;
        FavorOrderSelectView.IFavorOrderPopupListener listener = selectView.orderListener;
        if (listener != null) {
            listener.onSelectItem(2);
            selectView.dismiss();
        }

    }
}
