/*
 * Dimension resource ids, each copied from R.dimen when the class is initialised, for the message
 * and form cells to read.
 */
package ui.state;

import com.torlanix.R;

/**
 * Dimension resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ResDimen {
    /**
     * Each field holds a resource id, not a size, so callers still resolve it through Resources.
     * Because the fields are not final, they are not compile-time constants and cannot serve as
     * switch case labels. Any assignment elsewhere would change what every later reader gets.
     */
    public static int zuia_default_expanded_touch_area = R.dimen.zuia_default_expanded_touch_area;
    public static int zuia_message_cell_radius = R.dimen.zuia_message_cell_radius;
    public static int zuia_divider_size = R.dimen.zuia_divider_size;
    public static int zuia_article_attachment_border_alpha = R.dimen.zuia_article_attachment_border_alpha;
    public static int zuia_attachment_item_margin = R.dimen.zuia_attachment_item_margin;
    public static int zuia_border_width = R.dimen.zuia_border_width;
    public static int zuia_carousel_button_corner_size = R.dimen.zuia_carousel_button_corner_size;
    public static int zuia_carousel_button_margin = R.dimen.zuia_carousel_button_margin;
    public static int zuia_control_min_size = R.dimen.zuia_control_min_size;
    public static int zuia_form_response_border_alpha = R.dimen.zuia_form_response_border_alpha;
    public static int zuia_inner_stroke_width = R.dimen.zuia_inner_stroke_width;
    public static int zuia_spacing_xsmall = R.dimen.zuia_spacing_xsmall;
    public static int zuia_conversation_cell_avatar_image_size = R.dimen.zuia_conversation_cell_avatar_image_size;
    public static int zuia_avatar_image_size = R.dimen.zuia_avatar_image_size;
    /**
     * A reader needs getDimensionPixelSize or a similar call to get pixels from this id.
     */
    public static int zuia_ic_back_arrow_focus_highlight_width = R.dimen.zuia_ic_back_arrow_focus_highlight_width;
}
