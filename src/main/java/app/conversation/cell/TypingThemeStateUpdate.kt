/*
 * Copies a typing indicator state, taking the background and dot colours from the messaging theme;
 * all other fields stay unchanged.
 */
package app.conversation.cell

import app.typing.TypingIndicatorState
import ui.messages.MessagingTheme

internal class TypingThemeStateUpdate(private val messagingTheme: MessagingTheme) :
    (TypingIndicatorState) -> TypingIndicatorState {
    override fun invoke(state: TypingIndicatorState) =
        state.copy(backgroundColor = messagingTheme.backgroundColor, dotColor = messagingTheme.dotColor)
}
