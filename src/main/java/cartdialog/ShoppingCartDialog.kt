package cartdialog

import android.content.Context
import com.torlanix.nineyirouter.NyRouter
import router.routes.ShoppingCartActivityRoute

/** The cart over the current screen, in its plainest form: the cart route opened from it. */
class ShoppingCartDialog(private val context: Context) {
    fun show() {
        NyRouter.build(ShoppingCartActivityRoute.key).navigate(context, null)
    }
}
