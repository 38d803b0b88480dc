package couponfragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.coupon.repo.CouponSession
import coupons.CouponTab
import dagger.internal.Factory
import javax.inject.Provider

/** The history tab's [CouponHistoryViewModel], kept by the tab's fragment; the analytics session is the history's. */
class CouponHistoryViewModelFactory(private val fragment: Provider<Fragment>, private val session: Provider<CouponSession>) : Factory<CouponHistoryViewModel> {
    override fun get(): CouponHistoryViewModel {
        session.get().setSessionId(CouponTab.History.name)
        return ViewModelProvider(fragment.get())[CouponHistoryViewModel::class.java]
    }
}
