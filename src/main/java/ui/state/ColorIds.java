package ui.state;

import com.torlanix.R;

/**
 * Color resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ColorIds {
    public static int zuia_color_transparent = R.color.zuia_color_transparent;
}
