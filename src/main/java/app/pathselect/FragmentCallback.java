package app.pathselect;

import com.molihuan.pathselector.fragment.impl.HandleFragment;

/**
 * Holds the HandleFragment whose handle list task 0 of OneArgTaskRunnable sizes.
 */
public final class FragmentCallback {
    public final HandleFragment fragment;

    public FragmentCallback(HandleFragment handleFragment) {
        this.fragment = handleFragment;
    }
}
