/*
 * Static methods for reporting completion, or an error Throwable, to an IFolderListener; the class
 * is abstract, so it is not instantiated.
 */
package app.listener2;

import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

public abstract class FolderListenerHelper {

    public static void notifyDone(final IFolderListener listener) {
    }

    public static void notifyError(final IFolderListener listener, final Throwable error) {
    }
}
