package app.dialog;

/**
 * The cancel side of a confirm popup: onCancel runs when the popup's cancel button is pressed.
 */
public interface CancelListener extends com.lxj.xpopup.interfaces.OnCancelListener {
}
