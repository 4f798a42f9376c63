/*
 * Mutable holder for a named path with size, title, distance and an untyped item list;
 * constructors set only name and path, so size and distance start at 0 and title at null.
 */
package app.model;

import java.util.ArrayList;

public final class DataItem {
    public String name;
    public String path;
    public long size;
    public ArrayList items = new ArrayList<>();
    public String title;
    public double distance;

    public DataItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    // The third argument is ignored.
    public DataItem(String name, String path, int flag) {
        this.name = name;
        this.path = path;
    }

}
