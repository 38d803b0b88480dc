/*
 * Copies a typing indicator rendering into its builder, passes its state through
 * TypingThemeStateUpdate so it takes the theme's colours, and builds the result.
 */
package app.conversation.cell

import app.typing.TypingIndicatorRendering
import ui.messages.MessagingTheme

internal class TypingIndicatorRenderingUpdate(
    private val messagingTheme: MessagingTheme
) : (TypingIndicatorRendering) -> TypingIndicatorRendering {
    override fun invoke(
        typingIndicatorCellRendering: TypingIndicatorRendering
    ): TypingIndicatorRendering =
        typingIndicatorCellRendering.toBuilder().applyUpdate(
            TypingThemeStateUpdate(messagingTheme)
        ).build()
}
