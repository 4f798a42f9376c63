package androidx.room.rxjava3;

import androidx.room.RoomDatabase;

/**
 * Pairs a database with an array of names, kept by reference.
 */
public final class c_2 {
    public final RoomDatabase b;
    public final String[] a;
    public c_2(RoomDatabase database, String[] names) {
        this.a = names;
        this.b = database;
    }
}
