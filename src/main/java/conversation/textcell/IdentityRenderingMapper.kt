package conversation.textcell

/**
 * Returns the same rendering instance unchanged, as a no-op mapper.
 */
internal object IdentityRenderingMapper : ((textCellRendering: TextCellRendering) -> TextCellRendering) {
    override fun invoke(textCellRendering: TextCellRendering): TextCellRendering = textCellRendering
}
