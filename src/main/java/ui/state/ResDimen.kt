package ui.state

import com.torlanix.R

/** The cells' dimen resources. */
object ResDimen {
    val zuia_article_attachment_border_alpha = R.dimen.zuia_article_attachment_border_alpha
    val zuia_attachment_item_margin = R.dimen.zuia_attachment_item_margin
    val zuia_border_width = R.dimen.zuia_border_width
    val zuia_carousel_button_corner_size = R.dimen.zuia_carousel_button_corner_size
    val zuia_carousel_button_margin = R.dimen.zuia_carousel_button_margin
    val zuia_control_min_size = R.dimen.zuia_control_min_size
    val zuia_divider_size = R.dimen.zuia_divider_size
    val zuia_form_response_border_alpha = R.dimen.zuia_form_response_border_alpha
    val zuia_inner_stroke_width = R.dimen.zuia_inner_stroke_width
    val zuia_message_cell_radius = R.dimen.zuia_message_cell_radius
    val zuia_spacing_xsmall = R.dimen.zuia_spacing_xsmall
}
