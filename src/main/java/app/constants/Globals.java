/*
 * Exposes one Defaults instance as an implicitly public static final shared constant.
 */
package app.constants;

import common.Defaults;

public interface Globals {

    Defaults sharedHolder = new Defaults();
}
