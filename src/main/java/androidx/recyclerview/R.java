package androidx.recyclerview;

/**
 * Class for accessing list of resources used by this library.
 */
public final class R {
    // Hide constructor
    private R() {
    }

    /**
     * Class containing list of styleables.
     */
    public static final class styleable {
        // Hide constructor
        private styleable() {
        }

        /**
         * Attributes
         */
        public static int[] RecyclerView = {16842948, 16842987, 16842993, R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager,
                R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
    }

    public static final class attr {
        // Hide constructor
        private attr() {
        }

        public static int fastScrollEnabled = 2130969060;
        public static int fastScrollHorizontalThumbDrawable = 2130969061;
        public static int fastScrollHorizontalTrackDrawable = 2130969062;
        public static int fastScrollVerticalThumbDrawable = 2130969063;
        public static int fastScrollVerticalTrackDrawable = 2130969064;
        public static int layoutManager = 2130969221;
        public static int recyclerViewStyle = 2130969672;
        public static int reverseLayout = 2130969679;
        public static int spanCount = 2130969740;
        public static int stackFromEnd = 2130969818;
    }

    /**
     * Dimensions
     */
    public static final class dimen {
        // Hide constructor
        private dimen() {
        }

        public static int fastscroll_default_thickness = 2131165418;
        public static int fastscroll_margin = 2131165419;
        public static int fastscroll_minimum_range = 2131165420;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165434;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165435;
        public static int item_touch_helper_swipe_escape_velocity = 2131165436;
    }

    public static final class id {
        // Hide constructor
        private id() {
        }

        public static int item_touch_helper_previous_elevation = 2131296639;

    }
}
