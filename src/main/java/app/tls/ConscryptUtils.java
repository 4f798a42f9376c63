/*
 * Reports on the Conscrypt security provider: whether its runtime version is at least 2.1, and
 * whether ConscryptSupport has it enabled.
 */
package app.tls;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtils {
    /**
     * A major version above 2 passes, and major 2 passes when minor is above 1 or minor is exactly
     * 1 with a patch of zero or more, so 2.1.0 and 3.0.0 return true while 2.0.9 and 1.9.0 return
     * false.
     */
    public static boolean isConscryptAtLeast21() {
        boolean result = true;
        Conscrypt.Version version = Conscrypt.version();
        if (version.major() == 2) {
            if (version.minor() == 1) {
                if (version.patch() < 0) {
                    result = false;
                }
                return result;
            } else if (version.minor() > 1) {
                return result;
            } else {
                return false;
            }
        } else if (version.major() > 2) {
            return result;
        } else {
            return false;
        }
    }

    public static boolean isEnabled() {
        return ConscryptSupport.enabled;
    }
}
