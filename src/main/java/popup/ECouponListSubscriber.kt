package popup

import com.torlanix.graphql.api.ECouponListQuery
import rx.BaseSubscriber

/** Hands the loaded e-coupons to the popup; a failed query counts as an empty list. */
class ECouponListSubscriber(private val viewModel: CouponPopupViewModel) : BaseSubscriber<List<ECouponListQuery.ECoupon>>() {
    override fun onNext(list: List<ECouponListQuery.ECoupon>) = viewModel.onECouponsLoaded(list)

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.onECouponsLoaded(emptyList())
    }
}
