package offline

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import javax.inject.Provider
import services.ConnectionManager
import services.LocationHelper

/**
 * What the offline-use page shows: its coupon ([info]) and the code and link ([displayData], null
 * when the route carries none); the device's location and connection as the graph gives them.
 */
class OfflineViewModel(
    private val info: Provider<CouponOfflineUseActivityInfo>,
    private val displayData: Provider<CouponOfflineUseDisplayData?>,
    locationHelper: Provider<LocationHelper>,
    connectionManager: Provider<ConnectionManager>,
) {
    val couponInfo: CouponOfflineUseActivityInfo get() = info.get()
    val couponDisplayData: CouponOfflineUseDisplayData? get() = displayData.get()
}
