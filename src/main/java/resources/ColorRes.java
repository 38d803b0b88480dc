package resources;

import com.torlanix.R;

/**
 * Colour resource ids.
 */
public final class ColorRes {
    public static int bg_shophome_promotion = R.color.bg_shophome_promotion;
    public static int transparent = android.R.color.transparent;
    public static int font_common_morelink = R.color.font_common_morelink;
}
