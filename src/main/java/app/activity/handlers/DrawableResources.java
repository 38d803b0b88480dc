package app.activity.handlers;

import com.torlanix.R;

/**
 * Drawable resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class DrawableResources {
    public static int logo_nav = R.drawable.logo_nav;
    public static int shoplogo_brand = R.drawable.shoplogo_brand;
}
