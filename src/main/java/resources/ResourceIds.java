package resources;

import com.torlanix.R;

/**
 * The message bubble's dimension resource ids.
 */
public final class ResourceIds {
    public static int zuic_bubble_radius = R.dimen.zuic_bubble_radius;
    public static int zuic_bubble_radius_small = R.dimen.zuic_bubble_radius_small;
    public static int zuic_bubble_view_minimum_width = R.dimen.zuic_bubble_view_minimum_width;
    public static int zuic_spacing_small = R.dimen.zuic_spacing_small;
    public static int zuic_spacing_medium = R.dimen.zuic_spacing_medium;
    public static int zuic_ai_disclaimer_label_alpha = R.dimen.zuic_ai_disclaimer_label_alpha;
    public static int zuic_ai_disclaimer_border_alpha = R.dimen.zuic_ai_disclaimer_border_alpha;
}
