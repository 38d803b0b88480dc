/*
 * Puts both fields of a ProductSpecChartWebActivityArgs into a new Bundle, then assigns that
 * Bundle to the InfoBuilder.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ProductSpecChartArgsBundler(
    private val args: ProductSpecChartWebActivityArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        val args = this.args
        val bundle = Bundle()
        // This key is fully qualified, "com.torlanix.product.specchart.webviewContent", while
        // specChartTitle uses its bare name, so a reader must use each exact string.
        RouteArgsBundler.putArg(String::class.java, bundle, args.webviewContent, "com.torlanix.product.specchart.webviewContent")
        RouteArgsBundler.putArg(String::class.java, bundle, args.specChartTitle, "specChartTitle")
        withInfo.bundle = bundle
    }
}
