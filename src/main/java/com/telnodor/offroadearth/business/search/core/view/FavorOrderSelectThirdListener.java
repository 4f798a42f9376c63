/*
 * Click handler for the third option of FavorOrderSelectView: it reports item 3 to the view's
 * order listener and only then dismisses the view. With no listener set the tap does nothing and
 * the view stays open.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class FavorOrderSelectThirdListener implements View.OnClickListener {

    public final FavorOrderSelectView view;

    public FavorOrderSelectThirdListener(FavorOrderSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        FavorOrderSelectView selectView = this.view;
        FavorOrderSelectView.IFavorOrderPopupListener listener = selectView.orderListener;
        if (listener != null) {
            listener.onSelectItem(3);
            selectView.dismiss();
        }

    }
}
