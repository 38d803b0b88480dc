/*
 * Places the ScanResultData object from StandardScanResultActivityArgs into a new Bundle and sets
 * it on the InfoBuilder.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class StandardScanResultActivityBundler(private val args: StandardScanResultActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        // scanResultData is put with ScanResultData as its declared class rather than as a String,
        // so the whole object travels under one key.
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(ScanResultData::class.java, bundle, args.scanResultData, "scanResultData")
        }
    }
}
