/*
 * Turns a SalePageBundleWebArgs into a Bundle by calling its own toBundle rather than
 * RouteArgsBundler.putArg, then sets that Bundle on the InfoBuilder.
 */
package router.routes

import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.SalePageBundleWebArgs

class SalePageBundleWebArgsBundler(
    private val args: SalePageBundleWebArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        val args = this.args
        val bundle = args.toBundle()
        withInfo.bundle = bundle
    }
}
