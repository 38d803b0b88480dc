/*
 * Unwraps the refund exchange-point toggle setting from its response, throwing ApiErrorException
 * with the response message when the return code is not API0001.
 */
package app.coupon.repo

import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import returncode.ApiReturnCode

object RefundExchangePointExtractor : Function1<RefundECouponExPointToggleResponse, RefundECouponExchangePointEnabled> {
    override fun invoke(response: RefundECouponExPointToggleResponse): RefundECouponExchangePointEnabled {
        // Destructuring is positional, so the response type's component order must stay return
        // code, message, data.
        val (returnCode, message, data) = response
        return if (ApiReturnCode.API0001.toString() != returnCode) {
            throw ApiErrorException(message)
        } else {
            data
        }
    }
}
