/*
 * Adds section spacing and white backgrounds to a RecyclerView of template items. assignSpans
 * fills spanTypes, marking adapter positions that start a section with 1 and positions that end
 * one with 99. getItemOffsets turns those marks into top or bottom gaps. onDraw paints white bands
 * behind the visible children of types 1005/1006 and, separately, 1007/1008. assignSpans must run
 * before layout for its gaps to apply; nothing in this class clears spanTypes, so later calls
 * overwrite positions but never remove them.
 */
package com.torlanix.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.handlers.AppGlobals;

import viewutils.ViewUtils;

public final class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Colored white in the constructor; it fills the bands drawn by drawDivider.
     */
    public final Paint linePaint = new Paint();

    public SectionDecoration() {
        linePaint.setColor(Color.WHITE);
    }

    /**
     * Holds the first and last item of one section; each Span starts as type -1 at NO_POSITION
     * until filled.
     */
    public final class SpanPair {
        public final Span first = new Span();
        public final Span second = new Span();

        public final class Span {
            public int type = -1;

            public int position = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Adapter position to mark (1 start, 99 end); positions never assigned read back as -1 in
     * getItemOffsets.
     */
    public final SparseIntArray spanTypes = new SparseIntArray();

    // marks the items of the first span as section starts (1) and those of the second as section ends (99)
    public final void assignSpans(SpanPair pair) {
        SpanPair.Span l = pair.first;
        int count, i;
        // Multi-column types cover several positions: 1006 covers three and 1007/1011 cover two,
        // e.g. a first span of type 1006 at position 4 marks positions 4, 5 and 6 with 1.
        switch (l.type) {
            case 1006:
                count = 3;
                break;
            case 1007:
            case 1011:
                count = 2;
                break;
            default:
                count = 1;
                break;
        }
        for (i = 0; i < count; ++i) {
            spanTypes.put(l.position + i, 1);
        }
        l = pair.second;
        switch (l.type) {
            case 1006:
                count = 3;
                break;
            case 1007:
            case 1011:
                count = 2;
                break;
            default:
                count = 1;
                break;
        }
        // The end span counts backwards, e.g. type 1007 at position 20 marks 20 and 19; because it
        // is written last, a position in both spans ends up as 99.
        for (i = 0; i < count; ++i) {
            spanTypes.put(l.position - i, 99);
        }
    }

    /**
     * topPosition and bottomPosition are pixel edges of child views taken in onDraw, not adapter
     * positions.
     */
    public final void drawDivider(Canvas c, RecyclerView parent, int topPosition, int bottomPosition) {
        // Integer.MIN_VALUE means no matching child is visible, so nothing is drawn.
        if (topPosition != Integer.MIN_VALUE) {
            final int pixel = ViewUtils.dpToPx(AppGlobals.context, 10f);
            // The band runs the parent's full width and reaches dpToPx of 10 past the first top and
            // last bottom.
            c.drawRect(0, (float)(topPosition - pixel),
                    parent.getWidth(), (float)(bottomPosition + pixel), linePaint);
        }
    }

    /**
     * Items marked 99 get a gap of dpToPx 10 below them. Items marked 1 get a gap above only when
     * their own view type is 1005 (12) or 1007 (15). Every other item leaves outRect as
     * RecyclerView passed it.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        int required = spanTypes.get(position, -1);
        if (required != -1) {
            switch (required) {
                case 99: {
                    int x = ViewUtils.dpToPx(AppGlobals.context, 10f);
                    outRect.set(0, 0, 0, x);
                }
                break;
                case 1: {
                    switch (viewType) {
                        case 1005: {
                            int x = ViewUtils.dpToPx(AppGlobals.context, 12f);
                            outRect.set(0, x, 0, 0);
                            break;
                        }
                        case 1007: {
                            int x = ViewUtils.dpToPx(AppGlobals.context, 15f);
                            outRect.set(0, x, 0, 0);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the visible children in child order, keeping the top of the first and the bottom of
     * the last child in each group. A group with no visible child keeps MIN_VALUE as its top, so
     * its -1 bottom is never used. Drawing in onDraw puts the bands under the item views.
     */
    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int firstTop = Integer.MIN_VALUE;
        int lastBottom = -1;
        int firstSectionTop = Integer.MIN_VALUE;
        int lastSectionBottom = -1;
        int childY = parent.getChildCount();
        for (int durY = 0; durY < childY; ++durY) {
            View child = parent.getChildAt(durY);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1005:
                case 1006: {
                    if (firstTop == Integer.MIN_VALUE) {
                        firstTop = child.getTop();
                    }
                    lastBottom = child.getBottom();
                    break;
                }
                case 1007:
                case 1008: {
                    if (firstSectionTop == Integer.MIN_VALUE) {
                        firstSectionTop = child.getTop();
                    }
                    lastSectionBottom = child.getBottom();
                    break;
                }
            }
        }
        drawDivider(c, parent, firstTop, lastBottom);
        drawDivider(c, parent, firstSectionTop, lastSectionBottom);
    }
}
