package app.conversation.imagecell

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * What an image or file cell shows: the media at uri (or its thumbnail), its name and size, the
 * cell's size and colours, and whether the message is still sending or failed. The image cell
 * ([ImageViewTheme]) and the file cell (ui.file.FileView) both render it.
 */
data class ImageState(
    val fileName: String? = null,
    val fileSize: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    @ColorInt val backgroundColor: Int? = null,
    @DrawableRes val frameStyle: Int = 0,
    val uri: Uri? = null,
    val thumbnail: Uri? = null,
    @ColorInt val textColor: Int? = null,
    val contentDescription: String? = null,
    val accessibilityText: String? = null,
    @ColorInt val placeholderBackgroundColor: Int? = null,
    val padding: Int = 0,
    val cornerRadius: Int = 0,
    val bottomMargin: Int = 0,
    val errorText: String? = null,
    val isFailed: Boolean = false,
    val isPending: Boolean = false,
)
