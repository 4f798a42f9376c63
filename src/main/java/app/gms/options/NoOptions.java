/*
 * Empty API options object with one shared INSTANCE; any two NoOptions objects compare equal and
 * all return the same hash, so lookups keyed on options treat them as one.
 */
package app.gms.options;

import java.util.Arrays;

import java.util.Objects;

public final class NoOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final app.gms.options.NoOptions INSTANCE = new app.gms.options.NoOptions();

    @Override
    public final boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (!(o2 instanceof app.gms.options.NoOptions)) {
            return false;
        }
        // Each Objects.equals(null, null) is true, so this always returns true for another
        // NoOptions.
        return Objects.equals(null, null) && Objects.equals(null, null) &&
                Objects.equals(null, null) && Objects.equals(null, null) &&
                Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        // Hash of a fixed array, identical for every instance, which keeps it consistent with
        // equals.
        return Arrays.hashCode(
                new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                        Boolean.FALSE, null, null, null, null});
    }
}
