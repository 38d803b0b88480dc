/*
 * Returns a composable lambda rather than composing directly, so a caller can pass it as a
 * Surface's content. The lambda places one standalone message bubble, holding fixed sample text,
 * in a column padded by 2 dp. It hands DisclaimerBox to the bubble as its extra content.
 */
package app.ui.messagetext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection

/**
 * The sample bubble of [direction] with the AI disclaimer under its text, as a Surface's content:
 * the label in [labelColor] on [labelBackgroundColor], framed in [borderColor].
 */
internal fun DisclaimerSurfaceContent(
    direction: MessageDirection,
    textColor: Color,
    linkColor: Color,
    backgroundColor: Color,
    bubbleRadius: Dp,
    bubbleSmallRadius: Dp,
    labelColor: Color,
    labelBackgroundColor: Color,
    borderColor: Color,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // DisclaimerBox takes its colours in the order frame, text, background. So borderColor
        // goes first and labelBackgroundColor last; swapping them would frame the box in the
        // label's colour.
        MessageText(
            text = "Here's a clickable URL: https://www.google.com, a clickable email user@mail.example, and a clickable phone number +1234567890",
            direction = direction,
            shape = MessageBubblePosition.STANDALONE,
            textColor = textColor,
            linkColor = linkColor,
            backgroundColor = backgroundColor,
            bubbleRadius = bubbleRadius,
            bubbleSmallRadius = bubbleSmallRadius,
            extraContent = { DisclaimerBox(borderColor, labelColor, labelBackgroundColor) }
        )
    }
}
