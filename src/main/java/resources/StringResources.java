/*
 * Copies two messaging toolbar string ids from R.string into static ints at class load.
 */
package resources;

import com.torlanix.R;

/**
 * The messaging toolbar's string resource ids.
 */
public final class StringResources {
    public static int zuia_back_button_accessibility_label = R.string.zuia_back_button_accessibility_label;
    public static int zuia_conversation_header_logo = R.string.zuia_conversation_header_logo;
}
