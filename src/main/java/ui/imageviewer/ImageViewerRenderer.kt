/*
 * A vertical layout with a toolbar row above an image that fills the remaining height. update
 * stores the transformed rendering and reapplies the title, colours and description on every call.
 * The back button runs whatever callback the current rendering holds.
 */
package ui.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.request.ImageRequest
import ui.state.StateUpdater
import app.ui.ImageLoaderProvider

/**
 * The image viewer's view: a toolbar (back, title) over the image, loaded with Coil. Each [update]
 * draws the new rendering; an image is requested again only when its URL changes.
 */
internal class ImageViewerRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), StateUpdater<ImageViewerRendering> {

    var rendering: ImageViewerRendering = ImageViewerRendering()
        private set

    val backButton: ImageButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }
    val titleView: TextView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    val imageView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val toolbar = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(titleView)
    }
    /**
     * The URL last handed to the image loader. The same URL twice loads once, but switching to
     * another URL and back loads it again.
     */
    private var loadedUrl: String? = null

    init {
        orientation = VERTICAL
        addView(toolbar)
        // Height 0 with weight 1 gives the image all the space left below the toolbar.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        backButton.setOnClickListener { rendering.onBackButtonClicked() }
    }

    override fun update(transform: (t: ImageViewerRendering) -> ImageViewerRendering) {
        rendering = transform(rendering)
        val state = rendering.state
        titleView.text = state.imageTitle.orEmpty()
        // A null colour leaves whatever was set earlier, since nothing here resets it.
        state.messagingTheme?.let { toolbar.setBackgroundColor(it) }
        state.toolBarIconPlaceHolder?.let { backButton.setColorFilter(it) }
        imageView.contentDescription = state.imageDescription
        // An empty URL is skipped and keeps the image already shown.
        if (state.imageUrl.isNotEmpty() && state.imageUrl != loadedUrl) {
            loadedUrl = state.imageUrl
            // The request targets imageView directly, so the loader sets the drawable when the
            // load completes.
            ImageLoaderProvider.getImageLoader(context).enqueue(ImageRequest.Builder(context).data(state.imageUrl).target(imageView).build())
        }
    }
}
