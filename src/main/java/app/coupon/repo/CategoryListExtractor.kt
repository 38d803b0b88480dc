/*
 * Pulls the category list from a coupon product category response. It returns an empty list when
 * the response is null, when the call failed, or when no categories came back.
 */
package app.coupon.repo

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import returncode.ApiReturnCode

object CategoryListExtractor : Function1<ECouponProductCategoryReturnCode?, List<Category>> {
    override fun invoke(apiReturnCode: ECouponProductCategoryReturnCode?): List<Category> {
        return if (ApiReturnCode.API0001.toString() == apiReturnCode?.returnCode) {
            apiReturnCode?.categoryList
        } else {
            null
        } ?: emptyList()
    }
}
