package image;

/**
 * The image engine handed to the photo album builder (EasyPhotos.createAlbum) by the record
 * screens; one shared instance.
 */
public final class PhotoImageEngine {
    private static final PhotoImageEngine INSTANCE = new PhotoImageEngine();

    private PhotoImageEngine() {
    }

    public static PhotoImageEngine getInstance() {
        return INSTANCE;
    }
}
