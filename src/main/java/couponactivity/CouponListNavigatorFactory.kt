/*
 * A Dagger factory that builds the coupon list's navigator around the activity.
 */
package couponactivity

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider
import navigation.CouponListNavigator

class CouponListNavigatorFactory(private val activity: Provider<Activity>) : Factory<CouponListNavigator> {
    /**
     * Each call to get makes a new navigator.
     */
    override fun get(): CouponListNavigator = CouponListNavigator(activity.get())
}
