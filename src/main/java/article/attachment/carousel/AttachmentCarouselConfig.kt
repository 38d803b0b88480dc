/*
 * Copies a state and click callback from a mutable builder into read-only properties; without a
 * builder, the defaults are an empty state and no callback.
 */
package article.attachment.carousel

class AttachmentCarouselConfig(builder: AttachmentCarouselConfigBuilder) {
    constructor() : this(AttachmentCarouselConfigBuilder())

    class AttachmentCarouselConfigBuilder {
        var state = ArticleAttachmentCarouselCellState()
        var onAttachmentClick: ((ArticleAttachmentItem) -> Unit)? = null
    }

    val state = builder.state
    val onAttachmentClick = builder.onAttachmentClick
}
