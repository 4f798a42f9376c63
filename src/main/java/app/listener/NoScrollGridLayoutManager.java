/*
 * A three-column GridLayoutManager that refuses vertical scrolling, so the grid never scrolls by
 * itself inside its parent.
 */
package app.listener;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(FragmentActivity activity) {
        super(activity, 3);
    }

    @Override
    public boolean canScrollVertically() {
        // 禁用垂直滚动
        return false;
    }
}
