package app.shared;

import com.google.android.gms.common.e;

public abstract class SharedInstances {
    
    /**
     * Single shared instance, created once at class initialization.
     */
    public static final e instance = new e();
}
