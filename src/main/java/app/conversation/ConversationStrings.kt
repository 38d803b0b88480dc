/*
 * Gives the conversation's string resource ids as properties of one object; each is the plain Int
 * of its R.string entry, so a caller still resolves the text with a Context or Resources.
 */
package app.conversation

import com.torlanix.R

/** The conversation's string resources. */
object ConversationStrings {
    /**
     * Each property is copied from R when the object first initialises, so it holds the same id
     * that R.string holds.
     */
    val zma_contextual_menu_copy = R.string.zma_contextual_menu_copy
    val zma_conversation_message_label_cant_be_displayed = R.string.zma_conversation_message_label_cant_be_displayed
    val zma_image_loading_error = R.string.zma_image_loading_error
    val zuia_conversation_message_label_sending = R.string.zuia_conversation_message_label_sending
    val zuia_exceeds_max_file_size = R.string.zuia_exceeds_max_file_size
    val zuia_conversation_message_label_tap_to_retry = R.string.zuia_conversation_message_label_tap_to_retry
    val zuia_conversation_message_label_sent_relative = R.string.zuia_conversation_message_label_sent_relative
    val zuia_conversation_message_label_sent_absolute = R.string.zuia_conversation_message_label_sent_absolute
    val zma_form_submission_error = R.string.zma_form_submission_error
    val zuia_conversation_message_label_just_now = R.string.zuia_conversation_message_label_just_now
    val zuia_postback_error_banner_message = R.string.zuia_postback_error_banner_message
}
