/*
 * Maps data binding variable ids to names: 0 is "_all", 1 is "data".
 */
package app.folder;

import android.util.SparseArray;

public abstract class BindingIdKeys {

    public static final SparseArray keyNames = new SparseArray(2);

    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "data");

    }
}
