// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
// Written from the path selector's calls: checks permissions, asks for the missing ones, reports.
package com.hjq.permissions;

import android.Manifest;

/** Permission names used by the callers. */
public final class Permission {
    private Permission() {
    }

    public static final class Group {
        private Group() {
        }

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
