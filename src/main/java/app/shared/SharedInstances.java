/*
 * Holds one UiResultListener, created when the class loads and shared through a static field.
 */
package app.shared;

import com.google.android.gms.common.UiResultListener;

public abstract class SharedInstances {
    
    public static final UiResultListener instance = new UiResultListener();
}
