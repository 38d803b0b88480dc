/*
 * Dagger factory returning the CouponPointExchangeViewModel scoped to the screen's activity.
 * ViewModelProvider hands back the same instance for repeated calls on one activity, so every
 * injection shares one view model.
 */
package pointexchange

import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** The point-exchange screen's view model, kept by the screen. */
class CouponPointExchangeViewModelFactory(private val activity: Provider<CouponPointExchangeListActivity>) : Factory<CouponPointExchangeViewModel> {
    override fun get(): CouponPointExchangeViewModel = ViewModelProvider(activity.get())[CouponPointExchangeViewModel::class.java]
}
