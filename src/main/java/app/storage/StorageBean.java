/*
 * Pairs a fixed storage root path with a mutable Boolean selection, which may also be null.
 */
package app.storage;

public final class StorageBean {

    public final String rootPath;

    public Boolean selected;

    public StorageBean(String rootPath, Boolean selected) {
        this.rootPath = rootPath;
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints e.g. StorageBean{rootPath='/a', selected=null}.
        return "StorageBean{" +
                "rootPath='" + rootPath + '\'' +
                ", selected=" + selected +
                '}';
    }
}
