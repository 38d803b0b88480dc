/*
 * Holds the conversation screens' string resource ids as static int fields. Each field takes the
 * value of the R.string id with the same name when the class loads, so reading a field here gives
 * the same id as reading R directly.
 */
package res;

import com.torlanix.R;

/** The conversations list's and the conversation screen's string resources. */
public final class ConversationStrings {
    /**
     * The zma_conversation_list_item ids are the list item's timestamp and description texts; the
     * zma and zuia prefixes are kept exactly as the resources name them.
     */
    public static int zma_conversation_list_item_timestamp_just_now = R.string.zma_conversation_list_item_timestamp_just_now;
    public static int zma_conversation_list_item_description_no_messages = R.string.zma_conversation_list_item_description_no_messages;
    public static int zma_conversation_list_item_description_sender_you = R.string.zma_conversation_list_item_description_sender_you;
    public static int zma_conversation_list_item_description_file = R.string.zma_conversation_list_item_description_file;
    public static int zma_conversation_list_item_description_image = R.string.zma_conversation_list_item_description_image;
    public static int zma_conversation_list_item_description_carousel = R.string.zma_conversation_list_item_description_carousel;
    public static int zma_conversation_list_item_description_form = R.string.zma_conversation_list_item_description_form;
    public static int zuia_conversations_list_tap_to_retry_message_label = R.string.zuia_conversations_list_tap_to_retry_message_label;
    public static int zma_new_conversation_button = R.string.zma_new_conversation_button;
    public static int zuia_attachment_permissions_rationale = R.string.zuia_attachment_permissions_rationale;
    public static int zuia_settings = R.string.zuia_settings;
}
