package memberres;

import com.torlanix.R;

/**
 * Colour resource ids of the member screens.
 */
public final class ColorRes {
    public static int dark_sky_blue = R.color.dark_sky_blue;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
}
