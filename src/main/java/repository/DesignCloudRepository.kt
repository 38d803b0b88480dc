/*
 * Fetches the design cloud's init info for a shop through the v2 API client.
 */
package repository

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Flowable

/** The design cloud's answers for the shop's app. */
class DesignCloudRepository {
    /**
     * Nothing here catches errors; QuasaTraViewModel turns a failed stream into an unavailable
     * result.
     */
    fun getInitInfo(app: QuasaTraApp): Flowable<DCInitInfo> =
        TorlaNixApiClientV2.service.getDesignCloudInitInfo(app.shopId).compose(SchedulerTransformer())
}
