package model;

public final class Folder {

    /**
     * 1 for the no-argument constructor, 3 for a named folder. It never changes after
     * construction.
     */
    public final int type;

    // only set by the constructor that gives type 3
    public String  name;

    public Folder() {
        this.type = 1;
    }

    public Folder(String name) {
        this.type = 3;
        this.name = name;
    }
}
