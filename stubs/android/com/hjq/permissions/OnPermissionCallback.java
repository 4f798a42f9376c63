// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
// Written from the path selector's calls: checks permissions, asks for the missing ones, reports.
package com.hjq.permissions;

import java.util.List;

/** Told which permissions were granted and which denied. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    /** never: the permission can't be asked for in a dialog (only in the system settings). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
