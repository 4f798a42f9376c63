package app.controller;

import java.util.HashMap;

/**
 * Tags of the app module's own data-binding layouts ("layout/<name>_0" to the layout id), read by
 * the app module's DataBinderMapperImpl. The module holds no such layout (its lookup table is
 * empty); the folder module's layout is in app.folder.LayoutIdMap.
 */
public final class LayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(0);

    private LayoutIdLookup() {
    }
}
