/*
 * Orders FileBean entries for a file list: the back entry comes first, then directories before
 * files, then entries are sorted by the chosen name, time or size rule.
 */
package app.filepicker;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.utils.MConstants;

import java.util.Comparator;

public final class FileSortComparator implements Comparator {
    public final MConstants.SortRules sortRule;

    public FileSortComparator(MConstants.SortRules sortRule) {
        this.sortRule = sortRule;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        FileBean first = (FileBean)o1;
        FileBean second = (FileBean)o2;
        long diff;
        // -5411 marks the "back" item, which always sorts first
        if (first.getPath() != null && second.getPath() != null && first.getSize() != -5411L) {
            if (second.getSize() == -5411L) {
                return 1;
            } else if (first.isDir() && !second.isDir()) {
                return -1;
            } else if (!first.isDir() && second.isDir()) {
                return 1;
            } else {
                switch (sortRule) {
                    case SORT_NAME_ASC:
                        return first.getName().compareToIgnoreCase(second.getName());
                    case SORT_NAME_DESC:
                        return second.getName().compareToIgnoreCase(first.getName());
                    case SORT_TIME_ASC:
                        // The difference is reduced to its sign: modify times 100 and 250 give
                        // -150, hence -1, in ascending order.
                        diff = first.getModifyTime() - second.getModifyTime();
                        return (diff > 0L) ? 1 : ((diff == 0L) ? 0 : -1);
                    case SORT_TIME_DESC:
                        diff = second.getModifyTime() - first.getModifyTime();
                        return (diff > 0L) ? 1 : ((diff == 0L) ? 0 : -1);
                    case SORT_SIZE_ASC:
                        diff = first.getSize() - second.getSize();
                        return (diff > 0L) ? 1 : ((diff == 0L) ? 0 : -1);
                    case SORT_SIZE_DESC:
                        diff = second.getSize() - first.getSize();
                        return (diff > 0L) ? 1 : ((diff == 0L) ? 0 : -1);
                    // Rules not listed here treat the two entries as equal.
                    default:
                        return 0;
                }
            }
        } else {
            return -1;
        }
    }
}
