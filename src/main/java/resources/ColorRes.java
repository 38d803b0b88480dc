/*
 * Copies colour ids into static ints at class load: transparent comes from the platform's
 * android.R table and the rest from the app's own R.
 */
package resources;

import com.torlanix.R;

/**
 * Colour resource ids.
 */
public final class ColorRes {
    public static int bg_shophome_promotion = R.color.bg_shophome_promotion;
    public static int transparent = android.R.color.transparent;
    public static int font_common_morelink = R.color.font_common_morelink;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_text_default_color = R.color.cms_text_default_color;
}
