/*
 * A LinearLayout that applies one padding to all four sides from a dp value, converted to pixels
 * by ViewUtils.dpToPx.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewutils.ViewUtils;

public class PaddedLinearLayout extends LinearLayout {
    public PaddedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The same padding on all four sides, in dp. */
    public void setLayoutPaddingByDp(int dp) {
        int px = ViewUtils.dpToPx(getContext(), dp);
        setPadding(px, px, px, px);
    }
}
