/*
 * Stacks a centred title and a small oval dot in one FrameLayout; callers set the text and toggle
 * the dot's visibility.
 */
package com.torlanix.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A tab's title with a red dot at its top end that marks unread content. */
public final class DotTextView extends FrameLayout {
    public final TextView textView;
    public final View dotView;

    public DotTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Converts 8dp to pixels: at density 2.0 the dot is 16 px square.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#ff2750"));
        dotView = new View(context);
        dotView.setBackground(dot);
        // The dot starts hidden, so a new tab has no dot until a caller shows it.
        dotView.setVisibility(View.GONE);
        addView(dotView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
