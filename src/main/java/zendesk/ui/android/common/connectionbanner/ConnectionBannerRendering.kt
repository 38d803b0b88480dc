package zendesk.ui.android.common.connectionbanner

/** What the connection banner shows and what its retry does (BrasaRaRenderingLambda builds it). */
class ConnectionBannerRendering(builder: Builder) {
    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: ConnectionBannerState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.onRetryClicked = onRetryClicked
        it.state = state
    }

    class Builder {
        var onRetryClicked: () -> Unit = {}
        var state: ConnectionBannerState = ConnectionBannerState()
    }
}
