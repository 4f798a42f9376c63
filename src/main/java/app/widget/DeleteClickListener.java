package app.widget;

/**
 * Told when an operation has succeeded; CallbackAdapter is one.
 */
public interface DeleteClickListener {
    void onSuccess();
}
