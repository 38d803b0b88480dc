/*
 * Binds each attachment in the current state to a card, tinting its text, icon and border with the
 * state's text color. Clicks are forwarded to onAttachmentClick. Each card gets a spoken
 * description built from a label plus the title, type and formatted size. Cards come from
 * AttachmentCarouselViewHolder, which owns the inflated views and formats sizes.
 */
package article.attachment.carousel

import accessibility.AccessibilityActionDelegate
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.withAlpha
import ui.state.ResDimen
import ui.state.ResDrawable
import ui.state.ResLayout
import ui.state.UiStrings
import kotlin.math.roundToInt

class AttachmentCarouselAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read when a card is clicked, not when it is bound, so setting it later still reaches
     * cards that are already bound; while it is null, clicks do nothing.
     */
    var onAttachmentClick: ((ArticleAttachmentItem) -> Unit)? = null
    /**
     * Both getItemCount and each bind read this, so the row count and the rows bound both come
     * from whichever state is current.
     */
    var state: ArticleAttachmentCarouselCellState = ArticleAttachmentCarouselCellState()

    override fun getItemCount(): Int =
        state.attachmentListData.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // onCreateViewHolder only ever builds this holder type, so the cast holds.
        val holder = holder as AttachmentCarouselViewHolder
        val state = state
        val item = state.attachmentListData[position]
        val tintColor = state.textColor

        val onItemClick = { item: ArticleAttachmentItem ->
            onAttachmentClick?.invoke(item)
        }

        holder.apply {
            val drawable = holder.containerLayout.background as? GradientDrawable
            // Mutating first keeps the stroke change off other views that share the same
            // background drawable state.
            drawable?.mutate()
            drawable?.setStroke(
                holder.containerLayout.resources.getDimension(ResDimen.zuia_inner_stroke_width).roundToInt(),
                withAlpha(borderAlpha, tintColor),
            )
            titleText.text = item.title
            // Shows at most four characters: for example, "pdf" stays "pdf" and "markdown" becomes
            // "mark...".
            typeText.text = item.type.take(4)
                .let {
                    if (item.type.length > 4) "$it..." else it
                }
            sizeText.text = AttachmentCarouselViewHolder.formatSize(
                rootView.context,
                item.size,
            )
            separatorText.text = "\u2022"
            thumbnailImage.setImageResource(
                ResDrawable.zuia_ic_article_attachment_carousel,
            )
            titleText.setTextColor(tintColor)
            typeText.setTextColor(tintColor)
            sizeText.setTextColor(tintColor)
            separatorText.setTextColor(tintColor)
            thumbnailImage.setColorFilter(tintColor)
            containerLayout.apply {
                setOnClickListener { onItemClick(item) }
            }

            // The title view gets only the value string, without the label that the root view
            // adds.
            titleText.contentDescription = rootView.context.getString(
                UiStrings.zuia_guide_article_view_attachment_carousel_accessibility_value,
                item.title,
                item.type,
                AttachmentCarouselViewHolder.formatSize(
                    rootView.context,
                    item.size,
                ),
            )

            // At the root view: set label and value, and announce the click action.
            rootView.apply {
                val label = context.getString(
                    UiStrings.zuia_guide_article_view_attachment_carousel_accessibility_label,
                )
                val value = context.getString(
                    UiStrings.zuia_guide_article_view_attachment_carousel_accessibility_value,
                    item.title,
                    item.type,
                    AttachmentCarouselViewHolder.formatSize(
                        context,
                        item.size,
                    ),
                )
                val hint =
                    context.getString(UiStrings.zuia_guide_article_view_attachment_carousel_accessibility_action)
                // Joins label and value with periods; the hint goes to AccessibilityActionDelegate
                // as the announced click action.
                contentDescription = "$label. $value."
                ViewCompat.setAccessibilityDelegate(this, AccessibilityActionDelegate(hint))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = AttachmentCarouselViewHolder.VIEW_TYPE
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view1 = inflater.inflate(
            ResLayout.zuia_view_attachment_item_article_cell,
            parent,
            false,
        )
        val holder = AttachmentCarouselViewHolder(view1)
        return holder
    }

}
