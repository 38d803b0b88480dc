package resources;

import com.torlanix.R;

/**
 * The message log's dimension resource ids.
 */
public final class ZendeskResourceIds {
    public static int zma_message_vertical_padding = R.dimen.zma_message_vertical_padding;
    public static int zma_message_horizontal_padding = R.dimen.zma_message_horizontal_padding;
}
