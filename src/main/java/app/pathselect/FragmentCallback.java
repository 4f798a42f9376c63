package app.pathselect;

import com.blankj.molihuan.utilcode.util.n_2;
import com.molihuan.pathselector.fragment.impl.HandleFragment;

/**
 * Holds the HandleFragment for the n_2 interface and declares no methods of its own.
 */
public final class FragmentCallback implements n_2 {
    public final HandleFragment fragment;

    public FragmentCallback(HandleFragment handleFragment) {
        this.fragment = handleFragment;
    }
}
