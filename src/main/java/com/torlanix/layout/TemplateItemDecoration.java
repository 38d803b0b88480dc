/*
 * Sets margins by view type. Most types keep dpToPx of 8 on both sides with a type-specific top.
 * Types 1001 and 1002 drop the sides, and the grid types 1006 and 1007/1011 split the gutter by
 * column. A position gets its column the first time it is measured, in order of first sight, and
 * the seat is stored in threeColumnState or twoColumnState. So a position keeps its column on
 * later layout passes; nothing here clears those maps.
 */
package com.torlanix.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import resources.DimenRes;

import app.activity.handlers.AppGlobals;

import viewutils.ViewUtils;

/**
 * Adds per-type margins; sides default to dpToPx of 8 and the bottom is always 0.
 */
public final class TemplateItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Each maps an adapter position to the column seat chosen on its first measure.
     */
    public final ThreeColumnSeats threeColumnState = new ThreeColumnSeats();
    public final TwoColumnSeats twoColumnState = new TwoColumnSeats();

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State recyclerState) {
        int left = ViewUtils.dpToPx(AppGlobals.context, 8f);
        int right = ViewUtils.dpToPx(AppGlobals.context, 8f);
        int top;

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int itemViewType = holder.getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        switch (itemViewType) {
            case 1003:
            case 1004:
            case 1005:
            case 1009:
                top = ViewUtils.dpToPx(AppGlobals.context, 10f);
                break;
            case 1002:
                top = ViewUtils.dpToPx(AppGlobals.context, 10f);
                left = 0;
                right = 0;
                break;
            case 1010:
                top = ViewUtils.dpToPx(AppGlobals.context, 8f);
                break;
            case 1012:
                // The header top comes from a dimension resource, already in pixels, truncated to
                // int.
                top = (int)(AppGlobals.context.getResources().getDimension(DimenRes.large_margin_top));
                break;
            case 1006: {
                top = ViewUtils.dpToPx(AppGlobals.context, 10f);
                int x = ViewUtils.dpToPx(AppGlobals.context, 8f);
                ThreeColumnSeats state = threeColumnState;
                ThreeColumnSeats.FieldConfig config = state.seats.get(position, ThreeColumnSeats.FieldConfig.ThreeNoSeat);
                int index;
                if (ThreeColumnSeats.FieldConfig.ThreeNoSeat.equals(config)) {
                    // The seat is the count of positions already seated mod 3, e.g. positions 5, 6
                    // and 7 seen first get seats 0, 1 and 2; the count spans every type-1006
                    // position ever seated, so a later grid continues the cycle.
                    index = state.seats.size() % 3;
                    config = ThreeColumnSeats.FieldConfig.from(index);
                    state.seats.put(position, config);
                }
                // With x = 24 px: seat 0 gives left 24 and right 8, seat 1 gives 16 and 16, seat 2
                // gives 8 and 24. Each inner gap therefore sums to x and both outer edges equal x.
                index = config.toInt();
                left = x - x * index / 3; // left padding distance-equal : left + center + right padding
                right = x * (index + 1) / 3;
                break;
            }
            case 1007:
            case 1011: {
                top = ViewUtils.dpToPx(AppGlobals.context, 8f);
                TwoColumnSeats state = this.twoColumnState;
                // Same first-seen seating with two seats; inner sides use dpToPx of 4 each, against
                // dpToPx of 8 on the outer edges.
                TwoColumnSeats.SeatConfig config = state.seats.get(position, TwoColumnSeats.SeatConfig.TwoNoSeat);
                if(TwoColumnSeats.SeatConfig.TwoNoSeat.equals(config) == true) {
                    int index = state.seats.size() % 2;
                    config = TwoColumnSeats.SeatConfig.from(index);
                    state.seats.put(position, config);
                }
                switch(config.ordinal()) {
                    default:
                        break;
                    case 0:
                        left = ViewUtils.dpToPx(AppGlobals.context, 8f);
                        right = ViewUtils.dpToPx(AppGlobals.context, 4f);
                        break;
                    case 1:
                        left = ViewUtils.dpToPx(AppGlobals.context, 4f);
                        right = ViewUtils.dpToPx(AppGlobals.context, 8f);
                        break;
                }
                break;
            }
            case 1001:
                top = 0;
                left = 0;
                right = 0;
                break;
            default:
                // Unlisted types get no top gap but keep the default side margins.
                top = 0;
                break;
        }
        // The bottom is always 0, so the vertical space between items comes only from each item's
        // top.
        outRect.set(left, top, right, 0);
    }
}
