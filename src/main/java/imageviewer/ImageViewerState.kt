package imageviewer

import androidx.annotation.ColorInt

/** What the image viewer shows: the image, its title and description, the toolbar's icon and colours. */
data class ImageViewerState(
    val imageUrl: String = "",
    val imageTitle: String? = null,
    val imageDescription: String? = null,
    val imageToolbarIconUrl: String? = null,
    @ColorInt val toolBarIconPlaceHolder: Int? = null,
    @ColorInt val messagingTheme: Int? = null,
)
