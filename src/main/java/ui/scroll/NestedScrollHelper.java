/*
 * Supports pull-to-refresh style scrolling around a root view. prepareScroll checks that the
 * content can still scroll in the requested direction and records dy as the animation baseline.
 * translateHeaderFooter shifts the root, an optional extra header or footer view, and the header
 * and footer fields by dy. As a ValueAnimator listener, it then scrolls contentView by the change
 * between successive animated values.
 */
package ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import boundary.EdgeChecker;
import scrolling.ScrollUtils;

public final class NestedScrollHelper implements ValueAnimator.AnimatorUpdateListener {

    public final View rootView;
    /**
     * The view the EdgeChecker inspects to decide whether a top or bottom refresh may start.
     */
    public View scrollView;
    public View header;
    public View footer;
    public View contentView;
    /**
     * Last animated value applied; onAnimationUpdate scrolls by the difference from it.
     */
    public int offset;
    public boolean bottomEnabled;
    public boolean topEnabled;
    public EdgeChecker edgeChecker;

    public NestedScrollHelper(final View rootView) {
        this.offset = 0;
        this.bottomEnabled = true;
        this.topEnabled = true;
        this.edgeChecker = new EdgeChecker();
        this.rootView = rootView;
        this.contentView = rootView;
        this.scrollView = rootView;
    }

    /**
     * Walks down from {@code view} to the child under {@code point}, descending into view pagers and
     * non-scrollable children; returns {@code fallback} when no child contains the point.
     */
    public static View findScrollableChild(View view, PointF point, View fallback) {
        // Children are tested from last to first, so the one drawn on top wins where siblings
        // overlap.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            PointF childOffset = new PointF();
            while (childCount > 0) {
                childCount--;
                View child = group.getChildAt(childCount);
                if (ScrollUtils.isPointInView(group, child, point.x, point.y, childOffset)) {
                    // ViewPagers are descended into even though they scroll, so the page under the
                    // point is found instead of the pager.
                    if (child instanceof ViewPager || !ScrollUtils.isScrollableView(child)) {
                        // The point is moved into the child's coordinates for the recursive search
                        // and moved back afterwards, so the caller's PointF ends unchanged: an
                        // offset of (10, 20) is added and then subtracted.
                        point.offset(childOffset.x, childOffset.y);
                        child = findScrollableChild(child, point, fallback);
                        point.offset(-childOffset.x, -childOffset.y);
                    }
                    return child;
                }
            }
        }
        return fallback;
    }

    public final boolean canRefreshTop() {
        return this.topEnabled && this.edgeChecker.canRefreshTop(this.scrollView);
    }

    public final boolean canRefreshBottom() {
        return this.bottomEnabled && this.edgeChecker.canRefreshBottom(this.scrollView);
    }

    // Returns this helper when the content can still scroll in the direction of dy, else null.
    public final NestedScrollHelper prepareScroll(final int dy) {
        // Negative dy needs room to scroll further down and positive dy needs room to scroll up;
        // for example, dy = -30 on a list already at its bottom returns null.
        if (this.contentView == null
                || dy == 0
                || (dy < 0 && !this.contentView.canScrollVertically(1))
                || (dy > 0 && !this.contentView.canScrollVertically(-1))) {
            return null;
        }
        this.offset = dy;
        return this;
    }

    public final void translateHeaderFooter(
            final int dy, final int extraIdHeader, final int extraIdFooter) {
        // Set when an extra header or footer view took the translation, in which case the root
        // stays in place.
        boolean flag = false;
        // An id of -1 means no extra view; an id not found under rootView is ignored.
        if (extraIdHeader != -1) {
            View extraView = this.rootView.findViewById(extraIdHeader);
            if (extraView != null) {
                if (dy > 0) {
                    extraView.setTranslationY((float) dy);
                    flag = true;
                } else if (extraView.getTranslationY() > 0.0F) {
                    extraView.setTranslationY(0.0F);
                }
            }
        }
        if (extraIdFooter != -1) {
            View extraView = this.rootView.findViewById(extraIdFooter);
            if (extraView != null) {
                if (dy < 0) {
                    extraView.setTranslationY((float) dy);
                    flag = true;
                } else if (extraView.getTranslationY() < 0.0F) {
                    extraView.setTranslationY(0.0F);
                }
            }
        }
        if (!flag) {
            this.rootView.setTranslationY((float) dy);
        } else {
            this.rootView.setTranslationY(0.0F);
        }

        if (this.header != null) {
            // The header only moves down and the footer only up: dy = 40 gives the header 40 and
            // the footer 0, while dy = -25 gives 0 and -25.
            this.header.setTranslationY((float) Math.max(0, dy));
        }

        if (this.footer != null) {
            this.footer.setTranslationY((float) Math.min(0, dy));
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int v = (int) animator.getAnimatedValue();
        // scroll the content by the animated delta, scaled by the content view's Y scale
        try {
            // With offset 10, an animated value of 25 and a Y scale of 1, the content scrolls by
            // 15 pixels.
            float offsetY = (v - this.offset) * this.contentView.getScaleY();
            View scrollView = this.contentView;
            // AbsListView is scrolled through scrollListBy, other views through scrollBy.
            if (scrollView instanceof AbsListView) {
                float density = ScrollUtils.density;
                ((AbsListView) scrollView).scrollListBy((int) offsetY);
            } else {
                scrollView.scrollBy(0, (int) offsetY);
            }
        } catch (Throwable throwable) {
            // Any error is printed, and offset still advances to v, so the next frame scrolls only
            // by its own delta.
            throwable.printStackTrace();
        }
        this.offset = v;
    }
}
