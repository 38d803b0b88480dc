package ui.imageviewer

import imageviewer.ImageViewerState

/** The image viewer's state and its back button's callback. */
class ImageViewerRendering(builder: Builder) {
    val onBackButtonClicked: () -> Unit = builder.onBackButtonClicked
    val state: ImageViewerState = builder.state

    constructor() : this(Builder())

    class Builder {
        var onBackButtonClicked: () -> Unit = {}
        var state: ImageViewerState = ImageViewerState()
    }
}
