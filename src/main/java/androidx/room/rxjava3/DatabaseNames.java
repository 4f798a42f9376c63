/*
 * Pairs a Room database with an array of names; both final fields are set once in the constructor.
 */
package androidx.room.rxjava3;

import androidx.room.RoomDatabase;

public final class DatabaseNames {
    public final RoomDatabase database;
    public final String[] names;
    public DatabaseNames(RoomDatabase database, String[] names) {
        this.names = names;
        this.database = database;
    }
}
