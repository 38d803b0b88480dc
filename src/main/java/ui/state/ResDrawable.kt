/*
 * Exposes two drawable resource ids for the cells to read.
 */
package ui.state

import com.torlanix.R

/** The cells' drawable resources. */
object ResDrawable {
    val zuia_animation_loading_juggle = R.drawable.zuia_animation_loading_juggle
    val zuia_ic_article_attachment_carousel = R.drawable.zuia_ic_article_attachment_carousel
}
