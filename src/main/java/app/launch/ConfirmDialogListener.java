package app.launch;

/**
 * Answer of the privacy consent dialog (LaunchPrivacyFragment): agree or refuse.
 */
public interface ConfirmDialogListener {

    /**
     * The user agreed to the service agreement and the privacy policy.
     */
    void onAgree();

    /**
     * The user refused; the app exits.
     */
    void exitApp();
}
