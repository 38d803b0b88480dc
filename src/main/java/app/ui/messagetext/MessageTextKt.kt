/*
 * Renders a message bubble whose URLs, email addresses and phone numbers are styled as links and
 * tagged with string annotations. Taps on the bubble are shifted by the text padding and resolved
 * by LinkTapResolver against the stored text layout, and a long press calls onClick. The layout
 * state is handed to the Text's onTextLayout callback and read by the resolver.
 */
package app.ui.messagetext

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import avatar.Bubble
import resources.ResourceIds
import linkactions.LinkTapAction

@Composable
fun MessageText(
    text: String,
    direction: MessageDirection,
    shape: MessageBubblePosition,
    textColor: Color,
    linkColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    bubbleRadius: Dp = dimensionResource(ResourceIds.zuic_bubble_radius),
    bubbleSmallRadius: Dp = dimensionResource(ResourceIds.zuic_bubble_radius_small),
    onLinkTap: (LinkTapAction) -> Unit = NoOpOffsetHandler,
    onClick: () -> Unit = NoOpAction,
    trailingContent: @Composable () -> Unit = MessageTextSingletons.emptyContentComposable,
    extraContent: @Composable () -> Unit = MessageTextSingletons.emptyContentComposableAlt
) {
    val defaultSpanStyle = SpanStyle(color = textColor)
    val linkSpanStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)

    // The whole text gets the default colour. Each regex pass then layers the link style and a
    // tagged annotation over its matches, so a range found by more than one pass carries several
    // tags, and LinkTapResolver's check order decides between them.
    val annotatedString = buildAnnotatedString {
        val webUrlMatcher = Patterns.WEB_URL.matcher(text)
        val emailMatcher = Patterns.EMAIL_ADDRESS.matcher(text)
        val phoneMatcher = Patterns.PHONE.matcher(text)

        withStyle(defaultSpanStyle) {
            append(text)

            // Each matcher scans the whole text from the start, and each annotation stores only
            // the matched substring.
            while (webUrlMatcher.find()) {
                val queryUrl = webUrlMatcher.group()
                val start = webUrlMatcher.start()
                val end = webUrlMatcher.end()
                addStyle(linkSpanStyle, start, end)
                addStringAnnotation(
                    tag = "URL",
                    annotation = queryUrl,
                    start = start,
                    end = end
                )
            }

            while (emailMatcher.find()) {
                val address = emailMatcher.group()
                val start = emailMatcher.start()
                val end = emailMatcher.end()
                addStyle(linkSpanStyle, start, end)
                addStringAnnotation(
                    tag = "EMAIL",
                    annotation = address,
                    start = start,
                    end = end
                )
            }

            while (phoneMatcher.find()) {
                val phone = phoneMatcher.group()
                // Short phone matches are left unlinked: a 5-character match is skipped, while a
                // 6-character one is styled and tagged. The length counts the whole matched group,
                // separators included.
                if (phone.length < 6) continue
                val start = phoneMatcher.start()
                val end = phoneMatcher.end()
                addStyle(linkSpanStyle, start, end)
                addStringAnnotation(
                    tag = "PHONE",
                    annotation = phone,
                    start = start,
                    end = end
                )
            }
        }
    }

    // Uses mutable state to store the TextLayoutResult
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Taps arrive in the bubble's coordinates; the text's layout starts inside its padding.
    val textPadding = with(LocalDensity.current) {
        // These must equal the Text's horizontal and vertical padding below. For example, a 16dp
        // medium spacing at density 2 shifts taps left by 32px, and changing one without the other
        // makes taps resolve to the wrong character.
        Offset(dimensionResource(ResourceIds.zuic_spacing_medium).toPx(), dimensionResource(ResourceIds.zuic_spacing_small).toPx())
    }

    // Gesture Detection
    val tapGesture = remember<suspend PointerInputScope.() -> Unit>(onClick, layoutResult, annotatedString, onLinkTap, textPadding) {
        {
            // The resolver is built inside the block so it captures the current state, string and
            // callback.
            val resolver = LinkTapResolver(layoutResult, annotatedString, onLinkTap)
            // Only a long press reaches onClick, while an ordinary tap goes to the resolver.
            detectTapGestures(onLongPress = TapCallbackHandler(onClick), onTap = { resolver(it - textPadding) })
        }
    }

    // The tap block is both the pointerInput key and its body, so a new block from remember
    // restarts gesture handling. IntrinsicSize.Max sizes the bubble to its widest content rather
    // than the full available width.
    Bubble(
        direction,
        shape,
        backgroundColor,
        textColor,
        bubbleRadius,
        bubbleSmallRadius,
        modifier = modifier.then(Modifier.pointerInput(tapGesture, block = tapGesture))
            .width(IntrinsicSize.Max)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = annotatedString,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(ResourceIds.zuic_spacing_medium),
                    vertical = dimensionResource(ResourceIds.zuic_spacing_small)
                ),
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                onTextLayout = remember(layoutResult) { TextLayoutListener(layoutResult) },
                style = style
            )
            // Taps on this content still pass through the bubble's handler and map to the nearest
            // text character.
            extraContent()
            trailingContent()
        }
    }
}
