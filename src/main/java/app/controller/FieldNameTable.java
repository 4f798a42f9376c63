/*
 * Holds a static two-entry table that maps integer keys 0 and 1 to field-name strings.
 */
package app.controller;

import android.util.SparseArray;

public abstract class FieldNameTable {
    public static final SparseArray names;

    static {
        final int length = 2;
        names = new SparseArray<>(length);
        names.put(0, "_all");
        names.put(1, "data");
    }
}
