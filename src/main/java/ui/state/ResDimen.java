package ui.state;

import com.torlanix.R;

/**
 * Dimension resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ResDimen {
    public static int zuia_default_expanded_touch_area = R.dimen.zuia_default_expanded_touch_area;
    public static int zuia_message_cell_radius = R.dimen.zuia_message_cell_radius;
    public static int zuia_divider_size = R.dimen.zuia_divider_size;
}
