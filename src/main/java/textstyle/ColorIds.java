package textstyle;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class ColorIds {
    /** The text takes pressedColor while pressed and normalColor otherwise. */
    public static void setTextColors(TextView textView, int normalColor, int pressedColor) {
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, normalColor}));
    }
}
