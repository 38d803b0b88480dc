package res;

import com.torlanix.R;

/**
 * Color resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ColorRes {
    public static int dark_sky_blue = R.color.dark_sky_blue;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int cms_color_black_865 = R.color.cms_color_black_865;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int transparent = android.R.color.transparent;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_white = R.color.cms_color_white;
    public static int ui_default = R.color.ui_default;
}
