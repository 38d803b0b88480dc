/*
 * Holds the cells' layout resource ids as read-only properties of one singleton object, so callers
 * reach them through ResLayout rather than the generated R class.
 */
package ui.state

import com.torlanix.R

/** The cells' layout resources. */
object ResLayout {
    val zuia_view_field = R.layout.zuia_view_field
    val zuia_item_field_option = R.layout.zuia_item_field_option
    val zuia_view_field_response = R.layout.zuia_view_field_response
    val zuia_view_typing_indicator_cell = R.layout.zuia_view_typing_indicator_cell
    val zuia_view_attachment_item_article_cell = R.layout.zuia_view_attachment_item_article_cell
}
