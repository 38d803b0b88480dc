package app.conversation

import com.torlanix.R

/** The conversation's string resources. */
object ConversationStrings {
    val zma_contextual_menu_copy = R.string.zma_contextual_menu_copy
    val zma_conversation_message_label_cant_be_displayed = R.string.zma_conversation_message_label_cant_be_displayed
    val zma_image_loading_error = R.string.zma_image_loading_error
}
