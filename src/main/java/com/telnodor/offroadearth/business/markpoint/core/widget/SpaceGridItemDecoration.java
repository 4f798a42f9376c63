/*
 * Sets item insets so grid columns and rows are separated by spacing pixels, and pads the outer
 * edges too when includeEdge is set. getItemOffsets first skips header and footer positions. It
 * then reads column and row from a GridLayoutManager, or column and full-span flag from a
 * StaggeredGridLayoutManager, and caches orientation and spanCount in fields. Finally it splits
 * spacing across each item's side insets and picks which rows get a leading inset.
 */
package com.telnodor.offroadearth.business.markpoint.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Items within these counts at either end of the adapter get no offsets; footerCount defaults
     * to 1, so the last item is skipped.
     */
    public int headerCount;
    public int footerCount = 1;

    public int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public int orientation = StaggeredGridLayoutManager.VERTICAL;
    /**
     * Content position of the first full-span item found among the first spanCount positions; -1
     * means none, and nothing here resets it.
     */
    public int firstFullSpanIndex = -1;

    public SpaceGridItemDecoration() {
        this.spacing = 10;
        this.includeEdge = true;
    }

    //可以处理RecyclerView中的item比span数少的情况
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int headerPosition = -1;

        int pos = parent.getChildAdapterPosition(view);
        // With itemCount 10, headerCount 0 and footerCount 1, only positions 0 to 8 get offsets;
        // NO_POSITION (-1) also returns here.
        if (pos < headerCount || pos > (itemCount - 1 - footerCount)) {
            return;
        }


        int ispan = 0;
        int spanIndex = 0;

        boolean isFullSpan = false;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            int spanCount = gridLayoutManager.getSpanCount();
            ispan = spanSizeLookup.getSpanSize(pos);

            this.orientation = gridLayoutManager.getOrientation();
            // Items wider than one span are treated as a grid of wider columns: 4 spans with span
            // size 2 gives spanCount 2, and span index 2 becomes column 1.
            this.spanCount = spanCount / ispan;

            spanIndex = spanSizeLookup.getSpanIndex(pos, spanCount) / ispan;

            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
            // This is spanGroupIndex minus headerCount. The staggered branch leaves it at -1,
            // which sends that layout to the firstFullSpanIndex rules below.
            headerPosition = spanGroupIndex - headerCount;

            isFullSpan = false;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            this.orientation = staggeredGridLayoutManager.getOrientation();

            spanIndex = lp.getSpanIndex();
            isFullSpan = lp.isFullSpan();

            this.spanCount = staggeredGridLayoutManager.getSpanCount();
        }


        pos -= headerCount;

        if (includeEdge) {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    // Each column takes spacing minus a growing share on its left and the matching
                    // share on its right, so neighbouring insets sum to spacing. With spacing 10
                    // and 3 columns, left/right are 10/3, 7/6 and 4/10.
                    outRect.left = spacing - ( spacing * spanIndex ) / spanCount;
                    outRect.right = (spanIndex + 1) * spacing / spanCount;
                } else {
                    outRect.top = spacing - ( spacing * spanIndex ) / spanCount;
                    outRect.bottom = (spanIndex + 1) * spacing / spanCount;
                }
            }


            if (headerPosition > -1) {
                if (headerPosition < 1) {
                    if (pos < spanCount) {
                        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                            outRect.top = spacing;
                        } else {
                            outRect.left = spacing;
                        }

                    }
                }
            } else {
                if (firstFullSpanIndex == -1 && pos < spanCount && isFullSpan) {
                    firstFullSpanIndex = pos;
                }

                // Only items in the first spanCount positions that come before the first full-span
                // item get the leading inset; with spanCount 2 and a full-span item at 1, only 0
                // gets it.
                boolean status =
                        (firstFullSpanIndex == -1 || pos < firstFullSpanIndex) && pos < spanCount;
                if (status) {
                    if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }

            }

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Every item carries spacing on its trailing side, which together with the
                // first-row leading inset gives equal gaps between rows and at both ends.
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }

        } else {
            //列号乘以间距再除以列数，使最外侧的左/上边和右/下边的间距为0
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    // Here the outer edges get 0: with spacing 10 and 3 columns, left/right are
                    // 0/7, 3/4 and 6/0.
                    outRect.left = spanIndex * spacing / spanCount;
                    outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
                } else {
                    outRect.top = spanIndex * spacing / spanCount;
                    outRect.bottom = spacing - (spanIndex + 1) * spacing / spanCount;
                }
            }


            if (headerPosition > -1) {
                // Rows after the first get the leading inset instead of a trailing one, so gaps
                // fall only between rows.
                if (headerPosition >= 1) {
                    if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            } else {
                if (firstFullSpanIndex == -1 && pos < spanCount && isFullSpan) {
                    firstFullSpanIndex = pos;
                }

                // Leading inset from the second row on, or for a full-span item not at 0; once any
                // full-span item has been recorded, every content item but 0 gets it.
                boolean status = (pos >= spanCount || (isFullSpan && pos != 0));
                if (firstFullSpanIndex != -1 && pos != 0) {
                    status = true;
                }


                if (status) {
                    if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            }

        }


    }
}
