package ui.button

import androidx.annotation.ColorInt

/**
 * What a [zendesk.ui.android.common.button.ButtonView] shows: its label, whether it takes taps,
 * its colours, and [state] true while what it started is still pending (it shows a spinner).
 */
data class ButtonUiState(
    val label: String = "",
    val enabled: Boolean = true,
    @ColorInt val color: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
    val state: Boolean = false,
)
