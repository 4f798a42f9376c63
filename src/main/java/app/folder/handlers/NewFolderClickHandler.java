/*
 * Serves the buttons of the new-folder popup. Kind 0 empties the name field and hides the clear
 * button; any other kind hides the soft keyboard and closes the popup.
 */
package app.folder.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;

public final class NewFolderClickHandler implements View.OnClickListener {
    public final int kind;
    public final NewFolderPopup popup;

    public NewFolderClickHandler(NewFolderPopup popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                popup.nameInput.setText("");
                // INVISIBLE keeps the button's space in the layout, so the input row does not
                // shift when it hides.
                popup.clearButton.setVisibility(View.INVISIBLE);
                return;
            default:
                ((InputMethodManager) popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(popup.nameInput.getWindowToken(), 0);
                // The keyboard is hidden first, using the name field's window token while the
                // popup is still showing.
                popup.dismiss();
        }
    }
}
