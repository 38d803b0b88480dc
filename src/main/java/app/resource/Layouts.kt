package app.resource

import com.torlanix.R

/** The cart screen's layouts. */
object Layouts {
    @JvmField val shoppingcart_main_activity = R.layout.shoppingcart_main_activity
}
