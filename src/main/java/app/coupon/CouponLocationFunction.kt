package app.coupon

import app.coupon.repo.LocationListsExtractor
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * The location step of the coupon detail: a coupon used in the shop's stores gets the shop's
 * stores (the detail attaches the first); an online-only coupon passes through.
 */
class CouponLocationFunction(val presenter: CouponDetailPresenter, val type: Int) :
    Function<CouponDetailPresenter.CouponDetailResult, SingleSource<CouponDetailPresenter.CouponDetailResult>> {

    override fun apply(result: CouponDetailPresenter.CouponDetailResult): SingleSource<CouponDetailPresenter.CouponDetailResult> {
        if (result.detail?.IsOffline != true) {
            return Single.just(result)
        }
        return TorlaNixApiClient.instance.o2oService.getLocationList(presenter.storeId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { root ->
                @Suppress("UNCHECKED_CAST")
                result.locations = LocationListsExtractor(root)?.toList() as List<LocationListDataList>?
                result
            }
    }
}
