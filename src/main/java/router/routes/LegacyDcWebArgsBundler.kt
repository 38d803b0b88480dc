/*
 * Packs the url and title of a LegacyDcWebArgs into a new Bundle and sets that bundle on the
 * InfoBuilder.
 */
package router.routes

import android.os.Bundle
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import app.routing.ids.InfoBuilder

public class LegacyDcWebArgsBundler(
    private val args: LegacyDcWebArgs
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        // A fresh Bundle replaces any bundle already on the builder, so earlier entries are not
        // kept.
        info.bundle = Bundle().also {
            RouteArgsBundler.put(String::class.java, it, args.url, "url")
            RouteArgsBundler.put(String::class.java, it, args.title, "title")
        }
    }
}
