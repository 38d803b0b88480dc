/*
 * Creates a new design-cloud app object for the current shop id on every call.
 */
package provider

import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.base.config.AppConfig

/** The shop's design-cloud app. */
object DesignCloudAppProvider {
    @JvmStatic
    fun get(): QuasaTraApp = QuasaTraApp(AppConfig.getShopId())
}
