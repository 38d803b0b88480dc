package resources;

import com.torlanix.R;

/**
 * String resource ids.
 */
public final class StringRes2 {
    public static int fa_content_source_appier = R.string.fa_content_source_appier;
    public static int fa_sidebar = R.string.fa_sidebar;
    public static int app_name = R.string.app_name;
}
