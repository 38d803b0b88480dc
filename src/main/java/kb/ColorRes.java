package kb;

import com.torlanix.R;

/**
 * Colour resource ids of the shared palette.
 */
public final class ColorRes {
    public static int cms_color_white = R.color.cms_color_white;
}
