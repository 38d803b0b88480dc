/*
 * Holds the views of one attachment card, looked up once when the holder is built, plus a border
 * alpha read from resources; the companion formats byte sizes for the adapter.
 */
package article.attachment.carousel

import android.content.Context
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.state.ResDimen
import ui.state.ResId

class AttachmentCarouselViewHolder(
    val rootView: View,
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Each lookup ends in !!, so inflating a layout without these ids throws here.
     */
    val containerLayout =
        rootView.findViewById<RelativeLayout>(
            ResId.zuia_attachment_carousel_list_item_container,
        )!!
    val titleText = rootView.findViewById<TextView>(ResId.zuia_attachment_carousel_title)!!
    val typeText = rootView.findViewById<TextView>(ResId.zuia_attachment_carousel_list_item_type)!!
    val sizeText = rootView.findViewById<TextView>(ResId.zuia_attachment_carousel_list_item_size)!!
    val separatorText = rootView.findViewById<TextView>(
        ResId.zuia_attachment_carousel_list_item_separator,
    )!!
    val thumbnailImage =
        rootView.findViewById<ImageView>(ResId.zuia_attachment_carousel_list_item_image)!!
    /**
     * Read as a plain float through TypedValue, with references resolved, rather than converted as
     * a dimension.
     */
    val borderAlpha = run {
        val borderTypedValue = TypedValue()
        rootView.context.resources.getValue(
            ResDimen.zuia_article_attachment_border_alpha,
            borderTypedValue,
            true,
        )
        borderTypedValue.float
    }

    companion object {
        val VIEW_TYPE = 0

        fun formatSize(context: Context, bytes: Long): String {
            // Rescales the size by 1000²/1024² before passing it to the formatter.
            val adjustedSize = bytes * 1_000 * 1_000 / 1_024 / 1_024
            // adjustedSize turns 1,048,576 bytes into 1,000,000; integer division truncates, and
            // the product bytes × 1,000,000 must fit in a Long.
            return Formatter.formatFileSize(context, adjustedSize)
        }
    }
}
