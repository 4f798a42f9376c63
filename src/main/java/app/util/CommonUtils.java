/*
 * A flag whose read forces this class's static block, which registers a tag.
 */
package app.util;

import app.AppConfig;

public abstract class CommonUtils {
    public static final int flag;

    static {
        flag = 0;
        AppConfig.createTag("CommonUtils");
    }
}
