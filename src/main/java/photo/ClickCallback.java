package photo;

/**
 * Callback of the photo viewer: CallbackRelay copies the matrix of one photo view onto another
 * through it.
 */
public interface ClickCallback {
    void syncMatrix();
}
