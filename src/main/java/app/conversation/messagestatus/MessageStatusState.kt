package app.conversation.messagestatus

import androidx.annotation.ColorInt

/** Which receipt a message shows: inbound or outbound, and for outbound how far sending got. */
enum class MessageStatusType {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
}

/** The receipt under a message: its label, kind, colours, and whether it shows a spinner or a separator. */
data class MessageStatusState(
    val label: String = "",
    val type: MessageStatusType = MessageStatusType.INBOUND,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    val showSpinner: Boolean = false,
    val showSeparator: Boolean = false,
) {
    /** Builds a state step by step from [state]. */
    class MessageStatusStateBuilder {
        var state: MessageStatusState = MessageStatusState()

        fun label(label: String) = apply { state = state.copy(label = label) }
        fun type(type: MessageStatusType) = apply { state = state.copy(type = type) }
        fun backgroundColor(@ColorInt color: Int) = apply { state = state.copy(backgroundColor = color) }
        fun textColor(@ColorInt color: Int) = apply { state = state.copy(textColor = color) }
        fun showSpinner(show: Boolean) = apply { state = state.copy(showSpinner = show) }
        fun showSeparator(show: Boolean) = apply { state = state.copy(showSeparator = show) }
    }
}
