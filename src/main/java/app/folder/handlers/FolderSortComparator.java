/*
 * Orders items according to order. Modes 0 and 1 compare FolderItemEntity createTime ascending and
 * descending, and modes 2 and 3 compare titles with the shared collator descending and ascending.
 * Any other value compares the elements as Double. The elements must match the chosen mode, or the
 * casts throw ClassCastException.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import app.data.FolderItemEntity;

import java.util.Comparator;

/**
 * 排序比较器：0 按创建时间升序，1 按创建时间降序，2 按标题降序，3 按标题升序，其余按 Double 数值比较。
 */
public final class FolderSortComparator implements Comparator {
    public final int order;

    public FolderSortComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (order) {
            case 0: {
                FolderItemEntity a = (FolderItemEntity) o1;
                FolderItemEntity b = (FolderItemEntity) o2;
                FolderListFragment folderList = FolderListFragment.instance;
                // Long.compare avoids the overflow that subtracting two large timestamps could
                // cause.
                return Long.compare(a.createTime, b.createTime);
            }
            case 1: {
                FolderItemEntity a = (FolderItemEntity) o1;
                FolderItemEntity b = (FolderItemEntity) o2;
                FolderListFragment folderList = FolderListFragment.instance;
                return Long.compare(b.createTime, a.createTime);
            }
            case 2: {
                FolderItemEntity a = (FolderItemEntity) o1;
                FolderItemEntity b = (FolderItemEntity) o2;
                FolderListFragment folderList = FolderListFragment.instance;
                // A null title counts as an empty string, so untitled items come first in
                // ascending order and last in descending order.
                String k1 = a.title != null ? a.title : "";
                String k2 = b.title != null ? b.title : "";
                // The arguments are swapped to reverse the order. For titles "a" and "b",
                // compare("b", "a") is positive, so "b" sorts before "a".
                return FolderListFragment.collator.compare(k2, k1);
            }
            case 3: {
                FolderItemEntity a = (FolderItemEntity) o1;
                FolderItemEntity b = (FolderItemEntity) o2;
                FolderListFragment folderList = FolderListFragment.instance;
                String k1 = a.title != null ? a.title : "";
                String k2 = b.title != null ? b.title : "";
                return FolderListFragment.collator.compare(k1, k2);
            }
        }
        // Reached for any order outside 0 to 3, so both arguments must be Double.
        return ((Double) o1).compareTo((Double) o2);
    }
}
