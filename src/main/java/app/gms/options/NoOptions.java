package app.gms.options;

import java.util.Arrays;

import crypto.CoordinateUtils;

/**
 * Stateless singleton options: every instance equals every other and shares one hash code.
 */
public final class NoOptions implements com.google.android.gms.common.api.a_2 {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (!(o2 instanceof NoOptions)) {
            return false;
        }
        // Every comparison has null on both sides, so any two NoOptions compare equal.
        return CoordinateUtils.objectsEqual(null, null) && CoordinateUtils.objectsEqual(null, null) &&
                CoordinateUtils.objectsEqual(null, null) && CoordinateUtils.objectsEqual(null, null) &&
                CoordinateUtils.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so all instances agree with equals.
        return Arrays.hashCode(
                new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                        Boolean.FALSE, null, null, null, null});
    }
}
