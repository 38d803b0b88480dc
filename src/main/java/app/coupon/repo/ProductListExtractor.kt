/*
 * Returns the product list payload of a successful response that actually carries a product list.
 * Otherwise it returns an ECouponProductList built from an empty list and 0.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import returncode.ApiReturnCode

object ProductListExtractor : Function1<ECouponProductListReturnCode?, ECouponProductList> {
    override fun invoke(apiReturnCode: ECouponProductListReturnCode?): ECouponProductList {
        return if (ApiReturnCode.API0001.toString() == apiReturnCode?.returnCode && apiReturnCode?.data?.productList != null) {
            apiReturnCode.data
        } else {
            ECouponProductList(emptyList(), 0)
        }
    }
}
