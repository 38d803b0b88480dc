/*
 * Supplies a CouponProductLayout as the products screen's view whenever Dagger asks this factory
 * for one.
 */
package product

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.module.coupon.ui.product.CouponProductLayout
import coupon.product.CouponProductView
import dagger.internal.Factory
import javax.inject.Provider

/** The products screen's view, on its activity ([lifecycleOwner]). */
class CouponProductViewFactory(
    source: Provider<String>,
    viewModelStoreOwner: Provider<ViewModelStoreOwner>,
    private val lifecycleOwner: Provider<LifecycleOwner>,
) : Factory<CouponProductView> {
    /**
     * The lifecycle owner is cast to Context, so it must be a Context such as an activity; any
     * other owner throws ClassCastException here.
     */
    override fun get(): CouponProductView = CouponProductLayout(lifecycleOwner.get() as Context)
}
