/*
 * Lays out a product's custom fields in a ConstraintLayout, or shows the plain name text when the
 * product has none. render builds one view per field by its type: label text split on commas
 * becomes a row of tags, and a text field stays a single TextView. Each view is stacked under the
 * one before it with a ConstraintSet. applyTextStyle turns the field's size, weight and color
 * strings into TextView settings for every branch.
 */
package app.productcard

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.compose.ui.contentcapture.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.torlanix.base.config.AppConfig
import productinfo.CustomFieldType
import productinfo.InfoItem
import productinfo.ItemInfo
import productinfo.TextStyle
import theme.AppTheme
import widget.TagLayout

internal class CustomFieldsRenderer(
    private val context: Context,
    private val nameText: TextView,
    private val customFieldsArea: ConstraintLayout,
) {

    private val spacing = b_2.a(context, 4F)

    /**
     * Clears the fields area on every call, so a second call replaces the earlier views and does
     * not add to them.
     */
    fun render(info: ItemInfo) {
        val fields = info.customFieldList?.items
        // A null list and an empty list are handled the same way: only the name text is shown.
        if (fields.isNullOrEmpty()) {
            customFieldsArea.visibility = GONE
            nameText.text = info.text
            nameText.visibility = VISIBLE
        } else {
            nameText.visibility = GONE
            info.customFieldList?.items?.apply {
                customFieldsArea.removeAllViews()
                var previousViewId = -1
                forEach { item ->
                    val view = when (item.type) {
                        CustomFieldType.PrimaryLabel -> TagLayout(context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            setItemSideMargin(spacing)
                            setItemBottomMargin(spacing)
                            // Each comma-separated piece becomes its own trimmed tag: "New, Hot"
                            // gives "New" and "Hot", and "a,,b" gives three tags with an empty
                            // middle one.
                            item.text.split(",").map { it.trim() }.forEach { text ->
                                TextView(context).apply {
                                    // applyTextStyle sets the whole item.text and its color, so
                                    // the later lines must override both with the single piece and
                                    // the white-on-color style.
                                    applyTextStyle(item)

                                    // With no color the theme's default style is applied; with a
                                    // color, that color becomes the tag background and the text is
                                    // white.
                                    if (item.color.isEmpty()) {
                                        AppTheme.get().applyDefaultStyle(this)
                                    } else {
                                        setTextColor(Color.WHITE)
                                        background = GradientDrawable().apply {
                                            shape = GradientDrawable.RECTANGLE
                                            setColor(Color.parseColor(item.color))
                                            if (!AppConfig.isSquareCorner()) {
                                                cornerRadius = b_2.a(context, 2F).toFloat()
                                            }
                                        }
                                    }
                                    this.text = text
                                    setPadding(16, 8, 16, 8)
                                    layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                                    // TextView has no addView, so this call goes to the enclosing
                                    // TagLayout and adds the tag to the row.
                                    addView(this)
                                }
                            }
                        }

                        CustomFieldType.SecondaryLabel -> TagLayout(context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            setItemSideMargin(spacing)
                            setItemBottomMargin(spacing)
                            item.text.split(",").map { it.trim() }.forEach { text ->
                                TextView(context).apply {
                                    applyTextStyle(item)
                                    // Unlike primary labels, the theme decides how the color is
                                    // used, including when it is empty.
                                    AppTheme.get().applyLabelColor(this, item.color)
                                    this.text = text
                                    setPadding(16, 8, 16, 8)
                                    layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                                    addView(this)
                                }
                            }
                        }

                        CustomFieldType.Text -> TextView(context).apply {
                            applyTextStyle(item)
                            layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            // Only the field keyed salepage_title is limited to two lines, with an
                            // ellipsis at the end.
                            if (item.key == "salepage_title") {
                                maxLines = 2
                                ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                        // An unknown field stops the rendering of the remaining fields
                        CustomFieldType.Unknown -> return@apply
                    }
                    // ConstraintSet addresses views by id, and the next field connects to this id,
                    // so each view needs a fresh one.
                    view.id = View.generateViewId()
                    view.measure(0, 0)
                    // The view must be added before applyTo, because applyTo only updates children
                    // already in the layout.
                    customFieldsArea.addView(view)
                    // Each field is placed below the previous one
                    ConstraintSet().also { set ->
                        set.clone(customFieldsArea)
                        set.connect(view.id, ConstraintSet.TOP, previousViewId, ConstraintSet.BOTTOM, 8)
                        // 0 is ConstraintSet.PARENT_ID, so every field starts 4 px from the start
                        // edge of the area.
                        set.connect(view.id, ConstraintSet.START, 0, ConstraintSet.START, 4)
                        set.applyTo(customFieldsArea)
                    }
                    previousViewId = view.id
                }
            }

            // This also runs when an Unknown field stops rendering early, so the fields placed
            // before it stay visible.
            customFieldsArea.visibility = VISIBLE
        }
    }

    companion object {
        /**
         * A size such as "14px" becomes 14 and goes to setTextSize(Float), which uses sp, giving
         * 14 sp; a size that is not numeric throws NumberFormatException.
         */
        fun TextView.applyTextStyle(item: InfoItem) {
            val fontSize = item.textSize.replace("px", "").trim().toFloat()
            text = item.text
            setTextSize(fontSize)
            typeface = if (item.style == TextStyle.Bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // An empty color keeps the current text color; any other value must be a string that
            // Color.parseColor accepts, such as "#FF0000", or it throws.
            if (item.color.isNotEmpty()) {
                setTextColor(Color.parseColor(item.color))
            }
        }
    }
}
