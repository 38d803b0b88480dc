/*
 * Copies the messaging views' dimension ids from the generated R.dimen table into static ints at
 * class load. Layout code reads a size from one of these ids through the platform's resources.
 */
package resources;

import com.torlanix.R;

/**
 * The message bubble's, avatar's and toolbar's dimension resource ids.
 */
public final class ResourceIds {
    public static int zuic_bubble_radius = R.dimen.zuic_bubble_radius;
    public static int zuic_bubble_radius_small = R.dimen.zuic_bubble_radius_small;
    public static int zuic_bubble_view_minimum_width = R.dimen.zuic_bubble_view_minimum_width;
    public static int zuic_spacing_small = R.dimen.zuic_spacing_small;
    public static int zuic_spacing_medium = R.dimen.zuic_spacing_medium;
    /**
     * These two alpha ids are dimension resources that hold plain floats.
     * ResourceAlpha.alphaResource reads such an id through TypedValue and returns its float, not a
     * pixel size.
     */
    public static int zuic_ai_disclaimer_label_alpha = R.dimen.zuic_ai_disclaimer_label_alpha;
    public static int zuic_ai_disclaimer_border_alpha = R.dimen.zuic_ai_disclaimer_border_alpha;
    public static int zuic_avatar_small = R.dimen.zuic_avatar_small;
    public static int zuic_avatar_rounded_corner_size = R.dimen.zuic_avatar_rounded_corner_size;
    public static int zuic_message_toolbar_height = R.dimen.zuic_message_toolbar_height;
    public static int zuic_spacing_large = R.dimen.zuic_spacing_large;
    public static int zma_conversations_list_divider_height = R.dimen.zma_conversations_list_divider_height;
    public static int zma_conversations_list_divider_padding = R.dimen.zma_conversations_list_divider_padding;
}
