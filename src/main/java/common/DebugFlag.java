/*
 * Re-exports the application debug switch under the common package.
 */
package common;

import app.AppConfig;

public abstract class DebugFlag {
    public static final boolean DEBUG = AppConfig.DEBUG;
}
