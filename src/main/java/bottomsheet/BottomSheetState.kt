package bottomsheet

import androidx.annotation.ColorInt

/** What the bottom sheet shows: its message and action texts, their colours, and whether it is up. */
data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val showBottomSheet: Boolean = false,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val messageTextColor: Int = 0,
    @ColorInt val actionTextColor: Int = 0,
) {
    companion object {
        /** [state] with every value replaced by the given ones. */
        fun create(
            state: BottomSheetState,
            messageText: String,
            actionText: String,
            showBottomSheet: Boolean,
            @ColorInt backgroundColor: Int,
            @ColorInt messageTextColor: Int,
            @ColorInt actionTextColor: Int,
        ) = state.copy(
            messageText = messageText,
            actionText = actionText,
            showBottomSheet = showBottomSheet,
            backgroundColor = backgroundColor,
            messageTextColor = messageTextColor,
            actionTextColor = actionTextColor,
        )
    }
}
