/*
 * Presents the inclusive integer range from start to end as a list of items. For example, 3 to 7
 * gives five items: 3, 4, 5, 6 and 7.
 */
package app.range;

import app.items.ItemSource;

public final class RangeList implements ItemSource {
    
    public final int start;
    public final int end;
    
    public RangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final int size() {
        return end - start + 1;
    }
    
    @Override
    public final Object getItem(int index) {
        // An index outside the range returns 0 instead of throwing.
        if (index < 0 || index >= size()) return 0;
        return start + index;
    }
}
