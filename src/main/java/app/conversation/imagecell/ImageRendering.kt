package app.conversation.imagecell

/**
 * An image or file cell's state with its taps: onLinkClicked gets the media uri when the image is
 * tapped, onCellClicked runs when the whole cell is tapped (it wins over onLinkClicked when set).
 */
class ImageRendering private constructor(builder: Builder) {
    val state: ImageState = builder.state
    val onLinkClicked: (String) -> Unit = builder.onLinkClicked
    val onCellClicked: (() -> Unit)? = builder.onCellClicked

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        var state: ImageState = ImageState()
        var onLinkClicked: (String) -> Unit = {}
        var onCellClicked: (() -> Unit)? = null

        internal constructor(rendering: ImageRendering) : this() {
            state = rendering.state
            onLinkClicked = rendering.onLinkClicked
            onCellClicked = rendering.onCellClicked
        }

        fun applyUpdate(update: (ImageState) -> ImageState): Builder = apply { state = update(state) }

        fun setOnCellClicked(onClick: () -> Unit): Builder = apply { onCellClicked = onClick }

        fun build(): ImageRendering = ImageRendering(this)
    }
}
