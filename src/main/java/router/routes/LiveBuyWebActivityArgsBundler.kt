/*
 * Writes the url of a LiveBuyWebActivityArgs into a new Bundle under the key "url" and assigns
 * that bundle to the InfoBuilder.
 */
package router.routes

import android.os.Bundle
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import app.routing.ids.InfoBuilder

public class LiveBuyWebActivityArgsBundler(
    private val args: LiveBuyWebActivityArgs
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        info.bundle = Bundle().also {
            RouteArgsBundler.put(String::class.java, it, args.url, "url")
        }
    }
}
