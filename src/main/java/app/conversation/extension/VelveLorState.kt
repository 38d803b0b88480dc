/*
 * Holds the colors, texts, URL data and flags that style and drive the extension view; as a data
 * class it compares by value. The no-argument constructor gives an IDLE state with empty strings
 * and no back button.
 */
package app.conversation.extension

import androidx.annotation.ColorInt

internal data class VelveLorState(
    val contentState: ContentState,
    @ColorInt val iconColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val buttonBackgroundColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val buttonColor: Int,
    @ColorInt val indicatorColor: Int,
    @ColorInt val navigationButtonBackgroundColor: Int,
    @ColorInt val focusedStateBorderColor: Int,
    val title: String,
    val url: String,
    val userAgent: String,
    val showBackButton: Boolean
) {
    /**
     * ExtensionActions.Builder uses this as its state when none is set.
     */
    constructor() : this(
        contentState = ContentState.IDLE,
        iconColor = DEFAULT_COLOR,
        backgroundColor = DEFAULT_COLOR,
        buttonBackgroundColor = DEFAULT_COLOR,
        title = "",
        textColor = DEFAULT_COLOR,
        buttonColor = DEFAULT_COLOR,
        indicatorColor = DEFAULT_COLOR,
        focusedStateBorderColor = DEFAULT_COLOR,
        navigationButtonBackgroundColor = DEFAULT_COLOR,
        url = "",
        userAgent = "",
        showBackButton = false
    )

    companion object {
        // Zero as an ARGB color int is fully transparent, so default colors draw nothing until
        // replaced.
        const val DEFAULT_COLOR = 0x00000000
    }
}
