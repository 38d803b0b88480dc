/*
 * Renders an ImageRendering into a FrameLayout that holds a centre-cropped ImageView with an error
 * TextView on top. Each render replaces the stored rendering through the given update. It then
 * sizes, pads, frames and tints the view, hides the error text and starts a Coil request for the
 * thumbnail or the uri. The click listener reads the stored rendering at tap time, so it acts on
 * the latest render.
 */
package app.conversation.imagecell

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import com.torlanix.R
import app.ui.ImageLoaderProvider

/**
 * The image cell of a message: the picture at the state's uri (its thumbnail first when it has
 * one), loaded with Coil into a frame of the state's size and colour; the error text when loading
 * fails; half transparent while the message is sending. A tap hands the uri to onLinkClicked.
 */
class ImageViewTheme @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Starts with the resource width and height, so a cell has a size before its first render.
     */
    var rendering: ImageRendering = ImageRendering().toBuilder().apply {
        state = state.copy(
            width = resources.getDimensionPixelSize(R.dimen.zma_image_cell_width),
            height = resources.getDimensionPixelSize(R.dimen.zma_image_cell_height),
        )
    }.build()
        private set

    val imageView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val errorView: TextView = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            val r = rendering
            // When onCellClicked is set it runs and the uri is not used; otherwise a null uri
            // makes the tap do nothing.
            r.onCellClicked?.invoke() ?: r.state.uri?.let { r.onLinkClicked(it.toString()) }
        }
    }

    fun render(renderingUpdate: (ImageRendering) -> ImageRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        minimumWidth = state.width
        minimumHeight = state.height
        layoutParams = (layoutParams ?: LayoutParams(state.width, state.height)).also {
            it.width = state.width
            it.height = state.height
        }
        setPadding(state.padding, state.padding, state.padding, state.padding)
        // A frameStyle of 0 means no frame drawable, and the current background and clipping are
        // left as they are.
        if (state.frameStyle != 0) {
            background = ContextCompat.getDrawable(context, state.frameStyle)?.mutate()
            clipToOutline = true
        }
        (state.placeholderBackgroundColor ?: state.backgroundColor)?.let { background?.setTint(it) ?: setBackgroundColor(it) }
        imageView.contentDescription = state.contentDescription ?: state.accessibilityText ?: state.fileName
        alpha = if (state.isPending) 0.5f else 1f
        errorView.text = state.errorText ?: context.getString(R.string.zma_image_loading_error)
        state.textColor?.let { errorView.setTextColor(it) }
        // Hidden on every render and shown again only by the new request's onError.
        errorView.visibility = View.GONE
        val data = state.thumbnail ?: state.uri
        // With neither a thumbnail nor a uri, the image is cleared and no request is made.
        if (data == null) {
            imageView.setImageDrawable(null)
            return
        }
        ImageLoaderProvider.getImageLoader(context).enqueue(
            ImageRequest.Builder(context).data(data).target(imageView)
                .listener(onError = { _, _ -> errorView.visibility = View.VISIBLE })
                .build()
        )
    }
}
