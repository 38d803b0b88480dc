/*
 * Converts an exchange coupon response into a Completable. Success completes; any other return
 * code throws ExchangeCouponException with the server message, or an empty message when there is
 * none.
 */
package app.coupon.repo

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import io.reactivex.Completable
import returncode.ApiReturnCode

object ExchangeCouponCompletable : Function1<ReturnCode, Completable> {
    override fun invoke(response: ReturnCode): Completable =
            if (ApiReturnCode.API0001.toString() != response.returnCode) {
                // Thrown directly from invoke rather than returned as Completable.error.
                throw ExchangeCouponException(response.message ?: "")
            } else {
                Completable.complete()
            }
}
