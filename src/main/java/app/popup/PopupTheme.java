package app.popup;

/**
 * Primary colour of the app's popups, set once at process start.
 */
public final class PopupTheme {
    public static int color;

    private PopupTheme() {
    }
}
