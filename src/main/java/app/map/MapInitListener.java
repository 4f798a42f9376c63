/*
 * An SDK initialization listener whose success and failure callbacks both do nothing.
 */
package app.map;

import com.talrirex.minenavi.SDKInitializer;

public final class MapInitListener implements SDKInitializer.InitListener {

    @Override
    public void onInitFailed(String message) {
    }

    @Override
    public void onInitSuccess() {
    }
}
