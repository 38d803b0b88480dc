/*
 * Dagger factory that wraps the point-exchange activity in an ActivityWalletLauncherProvider,
 * making a new wrapper on each get call.
 */
package pointexchange

import app.wallet.ActivityWalletLauncherProvider
import app.wallet.WalletHostProvider
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import dagger.internal.Factory
import javax.inject.Provider

/** The wallet host of the point-exchange screen. */
class PointApiFactory(private val activity: Provider<CouponPointExchangeListActivity>) : Factory<WalletHostProvider> {
    override fun get(): WalletHostProvider = ActivityWalletLauncherProvider(activity.get())
}
