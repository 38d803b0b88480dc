package kb;

import com.torlanix.R;

/**
 * Color resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ColorRes {
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_white = R.color.cms_color_white;
}
