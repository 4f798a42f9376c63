// Stands in for androidx.viewbinding.ViewBinding (view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/**
 * A binding class of a layout: the app's *Binding classes implement it and hand out their root view.
 */
public interface ViewBinding {
    View getRoot();
}
