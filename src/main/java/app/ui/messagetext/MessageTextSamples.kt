/*
 * Shows a fixed set of sample message bubbles, all using the direction, colours and sizes passed
 * to the constructor. When invoked, it turns the Dp text size and line height into one TextStyle
 * using the current density. It then stacks six MessageText calls in one column, separated by
 * small spacers: three standalone bubbles, then a top, middle and bottom bubble of one group. The
 * third and sixth bubbles also get disclaimer content built from the three highlight colours.
 */
package app.ui.messagetext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection

/**
 * Sample column of message texts covering the standalone and grouped bubble positions.
 */
class MessageTextSamples(
    private val message: MessageDirection,
    private val textColor: Color,
    private val linkColor: Color,
    private val highlightColor: Color,
    private val textSize: Dp,
    private val lineHeight: Dp,
    private val highlightBorderColor: Color,
    private val highlightContentColor: Color,
    private val highlightContainerColor: Color
) {

    /**
     * Must run inside a composition because it reads LocalDensity.current. Converting Dp to sp
     * divides by the font scale, so the text keeps its Dp size whatever the user's font scaling.
     * For example, 16.dp at a font scale of 1.5 gives about 10.67 sp, which still draws at 16 dp.
     */
    @Composable
    operator fun invoke() {
        // The sizes are given in Dp; MessageText takes them as its text style.
        val style = with(LocalDensity.current) { TextStyle(fontSize = textSize.toSp(), lineHeight = lineHeight.toSp()) }
        // The 2.dp padding surrounds the whole stack, and Alignment.Start keeps narrow bubbles on
        // the leading edge.
        Column(
            modifier = Modifier.padding(2.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A single ASCII character shows the smallest standalone bubble.
            MessageText(
                text = "%",
                direction = message,
                shape = MessageBubblePosition.STANDALONE,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,
                style = style,

            )
            // Padding of 1.dp on every side of an empty Spacer gives a 2.dp gap between bubbles.
            Spacer(Modifier.padding(1.dp))
            // This emoji is one code point but two UTF-16 chars, so it covers text that is not
            // plain ASCII.
            MessageText(
                text = "😀",
                direction = message,
                shape = MessageBubblePosition.STANDALONE,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,
                style = style,

            )
            Spacer(Modifier.padding(1.dp))
            // The long text mixes a web address, an email address and a phone number, and adds
            // extraContent below the text. A new DisclaimerLambda is built each time this content
            // lambda runs.
            MessageText(
                text = "Here's a clickable URL: https://www.google.com, a clickable email asd@asd.com, and a clickable phone number +1234567890",
                direction = message,
                shape = MessageBubblePosition.STANDALONE,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,

                extraContent = {
                    DisclaimerLambda(
                        highlightBorderColor,
                        highlightContentColor,
                        highlightContainerColor
                    ).invoke()
                },

                style = style,

            )
            Spacer(Modifier.padding(1.dp))
            // The next three bubbles share one direction and run top, middle, bottom, so they show
            // one grouped run.
            MessageText(
                text = "Top Message",
                direction = message,
                shape = MessageBubblePosition.GROUP_TOP,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,
                style = style,
            )
            Spacer(Modifier.padding(1.dp))
            MessageText(
                text = "Middle Message",
                direction = message,
                shape = MessageBubblePosition.GROUP_MIDDLE,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,
                style = style,
            )
            Spacer(Modifier.padding(1.dp))
            // The last bubble of the group carries DisclaimerLambdaAlt instead of
            // DisclaimerLambda.
            MessageText(
                text = "Bottom Message",
                direction = message,
                shape = MessageBubblePosition.GROUP_BOTTOM,
                textColor = textColor,
                linkColor = linkColor,
                backgroundColor = highlightColor,
                extraContent = {
                    DisclaimerLambdaAlt(
                        highlightBorderColor,
                        highlightContentColor,
                        highlightContainerColor
                    ).invoke()
                },

                style = style,
            )
        }
    }

}
