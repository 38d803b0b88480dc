/*
 * Draws a chat message bubble whose corner shape depends on the message direction and on its place
 * in a run of consecutive messages, and which shows a border while it holds focus. Bubble picks
 * one RoundedCornerShape from the direction and position pair. It uses that same shape both to
 * clip the Surface and as the Surface's own shape, so the content, background and border share one
 * outline. Focus is kept in local remembered state, which onFocusChanged updates and the border
 * choice reads.
 */
package avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import resources.ResourceIds

@Composable
internal fun Bubble(
    direction: MessageDirection,
    position: MessageBubblePosition,
    color: Color,
    borderColor: Color,
    cornerRadius: Dp,
    groupCornerRadius: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Remembered across recompositions of this bubble; it starts false, so a newly composed bubble
    // draws no border until it gains focus.
    var focused by remember { mutableStateOf(false) }
    // Corners that face a neighbouring bubble in the same group use groupCornerRadius, and the
    // rest use cornerRadius. For example, with cornerRadius 16.dp and groupCornerRadius 4.dp, an
    // inbound GROUP_MIDDLE bubble gets topStart 4, topEnd 16, bottomStart 4, bottomEnd 16.
    val shape =
        when (direction) {
            // Inbound bubbles tighten start-side corners: GROUP_TOP only bottomStart, GROUP_MIDDLE
            // both start corners, GROUP_BOTTOM only topStart. Start and end follow layout
            // direction, so the sides swap in right-to-left layouts.
            MessageDirection.INBOUND ->
                when (position) {
                    MessageBubblePosition.STANDALONE -> RoundedCornerShape(cornerRadius)
                    MessageBubblePosition.GROUP_TOP ->
                        RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = cornerRadius,
                            bottomStart = groupCornerRadius,
                            bottomEnd = cornerRadius,
                        )

                    MessageBubblePosition.GROUP_MIDDLE ->
                        RoundedCornerShape(
                            topStart = groupCornerRadius,
                            topEnd = cornerRadius,
                            bottomStart = groupCornerRadius,
                            bottomEnd = cornerRadius,
                        )

                    MessageBubblePosition.GROUP_BOTTOM ->
                        RoundedCornerShape(
                            topStart = groupCornerRadius,
                            topEnd = cornerRadius,
                            bottomStart = cornerRadius,
                            bottomEnd = cornerRadius,
                        )
                }

            // Outbound bubbles mirror the inbound rules on the end side: GROUP_TOP tightens
            // bottomEnd, GROUP_MIDDLE both end corners, and GROUP_BOTTOM topEnd.
            MessageDirection.OUTBOUND ->
                when (position) {
                    MessageBubblePosition.STANDALONE -> RoundedCornerShape(cornerRadius)
                    MessageBubblePosition.GROUP_TOP ->
                        RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = cornerRadius,
                            bottomStart = cornerRadius,
                            bottomEnd = groupCornerRadius,
                        )

                    MessageBubblePosition.GROUP_MIDDLE ->
                        RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = groupCornerRadius,
                            bottomStart = cornerRadius,
                            bottomEnd = groupCornerRadius,
                        )

                    MessageBubblePosition.GROUP_BOTTOM ->
                        RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = groupCornerRadius,
                            bottomStart = cornerRadius,
                            bottomEnd = cornerRadius,
                        )
                }
        }
    // sizeIn sets just a minimum width from a dimension resource and leaves height and maximum
    // width to the content. onFocusChanged sits before focusable in the chain so that it observes
    // that focusable's state. With zero tonal and shadow elevation, the given color is drawn
    // without tint or shadow.
    Surface(
        modifier =
            modifier
                .sizeIn(minWidth = dimensionResource(ResourceIds.zuic_bubble_view_minimum_width))
                .clip(shape)
                .onFocusChanged {
                    focused = it.isFocused
                }
                .focusable(),
        shape = shape,
        color = color,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        // A border is drawn only while the bubble is focused
        border = if (focused) BorderStroke(1.dp, borderColor) else null,
        content = content,
    )
}
