package app.district;

/**
 * Holds the one DistrictManager; the district tree is read from the asset on first use.
 */
public final class DistrictHolder {
    public static final DistrictManager INSTANCE = new DistrictManager();
    public static final DistrictManager manager = INSTANCE;

    private DistrictHolder() {
    }
}
