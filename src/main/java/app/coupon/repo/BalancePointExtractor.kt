/*
 * Turns a total balance point response into its point total, returning zero instead of null or an
 * error.
 */
package app.coupon.repo

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import returncode.ApiReturnCode
import java.math.BigDecimal

object BalancePointExtractor : Function1<TotalBalancePointReturnCode, BigDecimal?> {
    override fun invoke(it: TotalBalancePointReturnCode): BigDecimal? {
        // Any return code other than API0001 yields zero, which is the same value a successful
        // call with no balance data gives.
        val result: BigDecimal? = if (ApiReturnCode.API0001.toString() != it.returnCode) {
            BigDecimal.ZERO
        } else {
            it.data?.totalBalancePoint ?: BigDecimal.ZERO
        }

        return result
    }
}
