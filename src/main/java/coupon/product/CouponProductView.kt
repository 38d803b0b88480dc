package coupon.product

import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import model.Coupon
import productitem.ECouponProductItem

/** The screen of a coupon's products that a [CouponProductPresenter] draws into. */
interface CouponProductView {
    fun showLoading()

    fun hideProgress()

    fun showError()

    fun showNoCoupon()

    fun showCouponDetailEmpty()

    fun showDetailErrorMessage(message: String?)

    fun showLoadCouponError()

    fun showMemberCollections(collectionIds: List<String>)

    fun showCoupon(coupon: Coupon)

    fun showCouponDetail(coupon: Coupon)

    fun showCartEcouponDetail()

    fun showCouponInfo(coupon: Coupon)

    fun showGiftInfo(giftId: Long?)

    fun showCodeNotice()

    fun showCollectAvailable()

    fun showCollectProgress()

    fun showCollectMessage(message: String)

    fun showCollectError(error: CollectCouponException)

    fun hideCollectLoading()

    fun onCollectSucceed()

    /** The categories of the coupon's products, with the product count of each category id. */
    fun showCategories(counts: Map<Int, Int>, categories: List<Category>)

    fun showProducts(products: List<ECouponProductItem>, shouldShowFilterPage: Boolean)

    fun showTotalCount(totalCount: Int)

    fun showShareProgress()

    fun onShareStart()
}
