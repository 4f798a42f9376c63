package app.image;

/**
 * The image engine handed to the photo picker (EasyPhotos.createCamera / createAlbum); the
 * picker in this build loads its own thumbnails, so the engine holds no state.
 */
public final class Defaults {

    private static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }

    public static Defaults getInstance() {
        return INSTANCE;
    }
}
