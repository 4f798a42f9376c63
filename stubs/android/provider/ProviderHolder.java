// Stands in for the provider holder of the com.mapbar.android.location device location SDK (not
// served by any registry), under the name the first commit imports it by.
package provider;

public class ProviderHolder {

    /** The cell provider (com.mapbar.android.location.CreateTimeAscClickListener). */
    public final Object provider;

    public ProviderHolder(Object provider) {
        this.provider = provider;
    }
}
