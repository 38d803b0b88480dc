/*
 * Returns the same rendering instance it receives, leaving it unchanged.
 */
package conversation.textcell

internal object IdentityRenderingMapper : ((TextCellRendering) -> TextCellRendering) {
    override fun invoke(textCellRendering: TextCellRendering): TextCellRendering = textCellRendering
}
