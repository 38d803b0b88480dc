/*
 * Copies string ids from R.string into static ints at class load. Another class named StringRes2
 * sits in package res, so an import has to name this package to get this one.
 */
package resources;

import com.torlanix.R;

/**
 * String resource ids.
 */
public final class StringRes2 {
    public static int fa_content_source_appier = R.string.fa_content_source_appier;
    public static int ok = R.string.ok;
    public static int cancel = R.string.cancel;
    public static int move_to_fav_and_delete_item_dialog_title = R.string.move_to_fav_and_delete_item_dialog_title;
    public static int shopping_cart_navi_to_home = R.string.shopping_cart_navi_to_home;
    public static int fa_sidebar = R.string.fa_sidebar;
    public static int app_name = R.string.app_name;
    public static int ico_map_pin = R.string.ico_map_pin;
}
