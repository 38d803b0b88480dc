/*
 * Wraps the barcode from ScanResultActivityArgs in a new Bundle and assigns it to the InfoBuilder
 * when invoked.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ScanResultActivityBundler(private val args: ScanResultActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // Any earlier bundle on the builder is replaced, and barcode is stored as a String.
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, args.barcode, "barcode")
        }
    }
}
