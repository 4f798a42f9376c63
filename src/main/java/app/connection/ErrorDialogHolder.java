/*
 * A FolderDao subtype that holds a DispatchRunnable listener and a Dialog, stored exactly as
 * passed.
 */
package app.connection;

import android.app.Dialog;

import app.offline.task.DispatchRunnable;

public final class ErrorDialogHolder extends FolderDao {
    public final DispatchRunnable listener;
    public final Dialog dialog;

    public ErrorDialogHolder(DispatchRunnable listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}
