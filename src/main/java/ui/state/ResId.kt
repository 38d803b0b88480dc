/*
 * Exposes view id resources as read-only properties, set from R.id when the object is first
 * accessed.
 */
package ui.state

import com.torlanix.R

/** The cells' id resources. */
object ResId {
    /**
     * Each value is an id to look up or match views, not a view. The properties are not const, so
     * Java callers reach them through getters on INSTANCE.
     */
    val zuia_attachment_carousel_list_item_container = R.id.zuia_attachment_carousel_list_item_container
    val zuia_attachment_carousel_list_item_image = R.id.zuia_attachment_carousel_list_item_image
    val zuia_attachment_carousel_list_item_separator = R.id.zuia_attachment_carousel_list_item_separator
    val zuia_attachment_carousel_list_item_size = R.id.zuia_attachment_carousel_list_item_size
    val zuia_attachment_carousel_list_item_type = R.id.zuia_attachment_carousel_list_item_type
    val zuia_attachment_carousel_title = R.id.zuia_attachment_carousel_title
    val zuia_cell_menu_copy = R.id.zuia_cell_menu_copy
    val zuia_error_indicator = R.id.zuia_error_indicator
    val zuia_field_input = R.id.zuia_field_input
    val zuia_field_label = R.id.zuia_field_label
    val zuia_field_layout = R.id.zuia_field_layout
    val zuia_form_response_subtitle = R.id.zuia_form_response_subtitle
    val zuia_form_response_title = R.id.zuia_form_response_title
}
