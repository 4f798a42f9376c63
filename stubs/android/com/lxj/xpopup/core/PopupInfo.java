// Stands in for XPopup's PopupInfo (com.lxj.xpopup.core): the options one showing of a popup
// uses. Written from the app's calls; the one-letter names are the ones the app's code sets.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** Back key dismisses the popup; null counts as true. FALSE keeps it open and eats the key. */
    public Boolean a;
    /** A tap outside the popup's content dismisses it; null counts as true. */
    public Boolean b;
    /** A list popup dismisses itself once an item is picked; ConfirmPopupView once a button is. */
    public boolean c = true;
    /** TRUE: dismiss drops the content, so the next show() inflates it and runs onCreate again. */
    public Boolean d;
    /** The anchor view of attach and part-shadow popups. */
    public View f;
    /** Side margin (dp) of a center popup's content; null leaves the layout's own width. */
    public Float h;
    /** TRUE: the first EditText of the popup takes focus and opens the soft keyboard on show. */
    public Boolean j;
    /** TRUE: while shown, the window resizes for the soft keyboard so inputs stay visible. */
    public Boolean m;
    /** Dims the screen behind the popup. */
    public boolean o;

    static boolean isTrue(Boolean value, boolean whenNull) {
        return value == null ? whenNull : value;
    }
}
