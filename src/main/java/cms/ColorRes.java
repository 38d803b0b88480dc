package cms;

import com.torlanix.R;

/** The CMS palette's colour resource ids. */
public final class ColorRes {
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
}
