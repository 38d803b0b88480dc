/*
 * Exposes the cart screen's view ids as Java fields, read from the shared R class.
 */
package app.resource

import com.torlanix.R

/** The cart screen's view ids. */
object ContentIds {
    @JvmField val shoppingcart_content_frame = R.id.shoppingcart_content_frame
    @JvmField val shoppingcart_progressbar = R.id.shoppingcart_progressbar
    @JvmField val activity_main_toolbar = R.id.activity_main_toolbar
}
