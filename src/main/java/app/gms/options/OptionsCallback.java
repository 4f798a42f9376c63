/*
 * Extends b_2 with a setter for a DeleteClickListener and a clearListeners call.
 */
package app.gms.options;

import app.signin.DeleteClickListener;

public interface OptionsCallback extends com.google.android.gms.common.api.b_2 {
    void setCallback(DeleteClickListener eventOwner);

    void clearListeners();
}
