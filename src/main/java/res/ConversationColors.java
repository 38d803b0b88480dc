/*
 * Copies three bottom-sheet colour ids from the app's R class, so conversation code can read them
 * from this class; each field takes its value when the class loads.
 */
package res;

import com.torlanix.R;

/** The conversation screen's colour resources. */
public final class ConversationColors {
    public static int zma_color_bottom_sheet_background = R.color.zma_color_bottom_sheet_background;
    public static int zma_color_bottom_sheet_error_text = R.color.zma_color_bottom_sheet_error_text;
    public static int zma_color_bottom_sheet_action_text = R.color.zma_color_bottom_sheet_action_text;
}
