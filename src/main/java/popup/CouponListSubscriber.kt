package popup

import com.torlanix.graphql.api.CouponListQuery
import rx.BaseSubscriber

/** Hands the loaded coupons to the popup; a failed query counts as an empty list. */
class CouponListSubscriber(private val viewModel: CouponPopupViewModel) : BaseSubscriber<List<CouponListQuery.Coupon>>() {
    override fun onNext(list: List<CouponListQuery.Coupon>) = viewModel.onCouponsLoaded(list)

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.onCouponsLoaded(emptyList())
    }
}
