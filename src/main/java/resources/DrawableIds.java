package resources;

import com.torlanix.R;

/**
 * The messaging views' drawable resource ids.
 */
public final class DrawableIds {
    public static int zuic_view_default_avatar = R.drawable.zuic_view_default_avatar;
}
