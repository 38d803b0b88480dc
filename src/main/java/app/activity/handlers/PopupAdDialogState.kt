package app.activity.handlers

import com.torlanix.popupad.PopupAdData

/** The popup ad that is due to show. */
data class PopupAdDialogState(val wrapper: PopupAdData)
