/*
 * On each render the view sizes itself from a dimension resource, applies the background and the
 * circle clipping, and then either clears the image or starts a Coil request into itself. The last
 * request is kept, so that a render with no uri can cancel it.
 */
package zendesk.ui.android.conversation.avatar

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import app.avatar.AvatarContainer
import app.avatar.AvatarMask
import app.avatar.SkeletonLoaderDrawableProvider
import coil.request.Disposable
import coil.request.ImageRequest
import app.ui.ImageLoaderProvider

/**
 * The sender's picture beside a message: the image at the state's uri, loaded with Coil, at the
 * state's size, clipped to a circle when its mask says so, with a pulsing placeholder while loading.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * Replaced only by render, which builds on the previous value.
     */
    var rendering: AvatarContainer = AvatarContainer()
        private set

    /**
     * Holds the request that was enqueued most recently, or null after a render with no uri.
     */
    private var imageRequest: Disposable? = null

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun render(renderingUpdate: (AvatarContainer) -> AvatarContainer) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        // avatarSize is a dimension resource id converted to pixels. It is used for both sides, so
        // the view is square.
        val size = resources.getDimensionPixelSize(state.avatarSize)
        minimumWidth = size
        minimumHeight = size
        // Only layout params that already exist are resized. Before the view has params, only the
        // minimum sizes apply. Assigning the params back makes the view request a new layout.
        layoutParams?.let {
            it.width = size
            it.height = size
            layoutParams = it
        }
        state.backgroundColor?.let { setBackgroundColor(it) }
        // CIRCLE clips to CircleOutline. Any other mask falls back to the background's outline
        // with no clipping.
        if (state.mask == AvatarMask.CIRCLE) {
            outlineProvider = CircleOutline
            clipToOutline = true
        } else {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = false
        }
        val uri = state.uri
        // With no uri, the pending request is cancelled and the drawable cleared, so an earlier
        // avatar does not stay on screen.
        if (uri == null) {
            imageRequest?.dispose()
            imageRequest = null
            setImageDrawable(null)
            return
        }
        // A placeholder is used only when shouldAnimate is set. It is started before Coil shows
        // it, and if the provider returns null there is no placeholder.
        val placeholder = if (state.shouldAnimate) SkeletonLoaderDrawableProvider(context).invoke()?.also { it.start() } else null
        imageRequest = ImageLoaderProvider.getImageLoader(context).enqueue(
            ImageRequest.Builder(context).data(uri).placeholder(placeholder).target(this).build()
        )
    }

    /**
     * The oval spans the whole view, so it is a circle only when the view is square.
     */
    private object CircleOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}
