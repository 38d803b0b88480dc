package couponfragment

import androidx.fragment.app.Fragment
import couponactivity.CouponListViewModelFactory
import javax.inject.Provider

/** The tab fragment's [viewmodel.CouponListViewModel]. */
class FragmentListViewModelFactory(fragment: Provider<Fragment>, type: Int) : CouponListViewModelFactory(fragment, type)
