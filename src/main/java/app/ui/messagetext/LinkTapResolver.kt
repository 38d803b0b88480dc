/*
 * Resolves a tap point to a LinkTapAction for onLinkTap. The latest TextLayoutResult in the shared
 * state maps the point to a character offset, and the annotations there are checked email first,
 * then URL, then phone, falling back to Text with the whole string.
 */
package app.ui.messagetext

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import linkactions.LinkTapAction
import links.kind.LinkType

class LinkTapResolver(
    private val textLayoutState: MutableState<TextLayoutResult?>,
    private val annotatedString: AnnotatedString,
    private val onLinkTap: (LinkTapAction) -> Unit
) : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) {
        // Until the first layout is stored, taps are dropped without calling onLinkTap.
        val layout = textLayoutState.value ?: return
        val charOffset = layout.getOffsetForPosition(offset)
        val annotatedOffset = annotatedString
            .getStringAnnotations(LinkType.EMAIL.name, charOffset, charOffset)
            .firstOrNull()
        // Email is checked before URL, so where both annotations cover the tapped character, the
        // email wins.
        val tapAction = if (annotatedOffset != null) {
            LinkTapAction.Email(annotatedOffset.item)
        } else {
            val query = annotatedString.getStringAnnotations(LinkType.URL.name, charOffset, charOffset).firstOrNull()
            when {
                query != null -> LinkTapAction.Url(query.item)
                else -> {
                    val phone = annotatedString
                        .getStringAnnotations(LinkType.PHONE.name, charOffset, charOffset)
                        .firstOrNull()
                    if (phone != null) LinkTapAction.Phone(phone.item) else LinkTapAction.Text(annotatedString.text)
                }
            }
        }
        onLinkTap(tapAction)
    }
}
