/*
 * Holds ready-made composable lambdas that render fixed sets of sample message bubbles, plus two
 * lambdas that render nothing. Each sample lambda reads colors from the current MaterialTheme
 * color scheme and two corner radii from dimension resources at composition time, so the output
 * follows whatever theme wraps the call site. The outbound lambda stacks MessageText calls in a
 * right-aligned Column inside a Surface, separated by spacers. The inbound lambda derives three
 * alpha-adjusted copies of onPrimary and hands them, with the shared colors and radii, to
 * DisclaimerSurfaceContent, whose result becomes the Surface content.
 */
package app.ui.messagetext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import resources.ResourceIds
import resourceutils.ResourceAlpha

/**
 * As a Kotlin object, each lambda here is created once on first access, and the same instance is
 * returned every time, so passing one as a content parameter hands Compose an unchanged reference
 * across recompositions. In the disclaimer lambda, the label color and the label background are
 * both onPrimary at the label alpha resource, so they resolve to the same color, while the opening
 * color uses the border alpha.
 */
object MessageTextSingletons {
    /**
     * Empty slot content: invoking it emits no UI, so it can fill a required composable parameter
     * without drawing anything.
     */
    val emptyContentComposable: @Composable () -> Unit = {}
    /**
     * A second, separate instance with the same empty body; it is not the same reference as
     * emptyContentComposable.
     */
    val emptyContentComposableAlt: @Composable () -> Unit = {}

    // Outbound sample bubbles covering every group position.
    val surfaceBubbleComposable: @Composable () -> Unit = {
        val onPrimary = MaterialTheme.colorScheme.onPrimary
        val onError = MaterialTheme.colorScheme.onError
        val onBackground = MaterialTheme.colorScheme.onBackground
        val roundedBubbleCornerRadius = dimensionResource(id = ResourceIds.zuic_bubble_radius)
        val smallBubbleCornerRadius = dimensionResource(id = ResourceIds.zuic_bubble_radius_small)
        val direction = MessageDirection.OUTBOUND
        Surface(content = {
            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // Every bubble below shares one direction, the same text, link and background
                // colors, and the two radii, so only the text and position vary; this first one is
                // a single-character text in a standalone bubble.
                MessageText(
                    text = "%",
                    direction = direction,
                    shape = MessageBubblePosition.STANDALONE,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                // Padding applies on all four sides of an otherwise empty Spacer, so each spacer
                // adds 1.dp above plus 1.dp below, giving a 2.dp vertical gap between bubbles,
                // separate from the Column's own 2.dp padding around the whole stack.
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // Non-ASCII input written as two UTF-16 escape units, again shown as a standalone
                // bubble.
                MessageText(
                    text = "\uD83D\uDE00",
                    direction = direction,
                    shape = MessageBubblePosition.STANDALONE,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // A longer text holding a web address, an email address and a phone number, placed
                // in one standalone bubble.
                MessageText(
                    text = "Here's a clickable URL: https://www.google.com, a clickable email user@mail.example, and a clickable phone number +1234567890",
                    direction = direction,
                    shape = MessageBubblePosition.STANDALONE,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // These three calls run GROUP_TOP, GROUP_MIDDLE, then GROUP_BOTTOM in order,
                // matching the top-to-bottom order in which the Column lays them out.
                MessageText(
                    text = "Top Message",
                    direction = direction,
                    shape = MessageBubblePosition.GROUP_TOP,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                MessageText(
                    text = "Middle Message",
                    direction = direction,
                    shape = MessageBubblePosition.GROUP_MIDDLE,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // Closes the three-bubble run; the next two bubbles also use GROUP_BOTTOM rather
                // than a new position.
                MessageText(
                    text = "Bottom Message",
                    direction = direction,
                    shape = MessageBubblePosition.GROUP_BOTTOM,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // Short text at GROUP_BOTTOM, paired with the longer text below so that the two
                // bottom bubbles differ only in length.
                MessageText(
                    text = "Short by AI",
                    direction = direction,
                    shape = MessageBubblePosition.GROUP_BOTTOM,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
                Spacer(modifier = androidx.compose.ui.Modifier.padding(1.dp))
                // Last bubble; no spacer follows it, so the stack ends directly at the Column's
                // 2.dp padding.
                MessageText(
                    text = "Long message produced by AI",
                    direction = direction,
                    shape = MessageBubblePosition.GROUP_BOTTOM,
                    textColor = onPrimary,
                    linkColor = onError,
                    backgroundColor = onBackground,
                    bubbleRadius = roundedBubbleCornerRadius,
                    bubbleSmallRadius = smallBubbleCornerRadius
                )
            }
        })
    }

    // Inbound sample bubbles with the AI disclaimer colors.
    val disclaimerSurfaceComposable: @Composable () -> Unit = {
        val onPrimary = MaterialTheme.colorScheme.onPrimary
        val onError = MaterialTheme.colorScheme.onError
        val primaryDisclaimerLabelColor = onPrimary.copy(
            alpha = ResourceAlpha.alphaResource(ResourceIds.zuic_ai_disclaimer_label_alpha)
        )
        val primaryDisclaimerLabelBackgroundColor = onPrimary.copy(
            alpha = ResourceAlpha.alphaResource(ResourceIds.zuic_ai_disclaimer_label_alpha)
        )
        val primaryDisclaimerOpeningColor = onPrimary.copy(
            alpha = ResourceAlpha.alphaResource(ResourceIds.zuic_ai_disclaimer_border_alpha)
        )
        val onBackground = MaterialTheme.colorScheme.onBackground
        val roundedBubbleCornerRadius = dimensionResource(id = ResourceIds.zuic_bubble_radius)
        val smallBubbleCornerRadius = dimensionResource(id = ResourceIds.zuic_bubble_radius_small)
        val direction = MessageDirection.INBOUND
        Surface(content = DisclaimerSurfaceContent(
            direction,
            onPrimary,
            onError,
            onBackground,
            roundedBubbleCornerRadius,
            smallBubbleCornerRadius,
            primaryDisclaimerLabelColor,
            primaryDisclaimerLabelBackgroundColor,
            primaryDisclaimerOpeningColor
        ))
    }

}
