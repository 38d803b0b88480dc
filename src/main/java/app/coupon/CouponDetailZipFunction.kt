package app.coupon

import app.common.ValuePair
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import io.reactivex.functions.Function5
import java.math.BigDecimal

/**
 * Puts the coupon detail's five answers into one result: the detail, the member's status, the
 * member's point balance (the most points an exchange can spend), whether exchanged coupons can be
 * refunded, and the keywords. No outer-use link yet: the last step fills it for custom coupons.
 */
class CouponDetailZipFunction(val presenter: CouponDetailPresenter) :
    Function5<ECouponDetail, ECouponMemberECouponStatusList, BigDecimal, RefundECouponExchangePointEnabled, List<String>, CouponDetailPresenter.CouponDetailResult> {

    override fun apply(
        detail: ECouponDetail,
        memberStatusList: ECouponMemberECouponStatusList,
        balancePoint: BigDecimal,
        refundEnabled: RefundECouponExchangePointEnabled,
        keywords: List<String>,
    ): CouponDetailPresenter.CouponDetailResult =
        CouponDetailPresenter.CouponDetailResult().apply {
            this.detail = detail
            this.memberStatusList = memberStatusList
            this.discountLimit = balancePoint
            this.enabled = refundEnabled.isEnabled
            this.pair = ValuePair<String, String>(null, null)
            this.keywords = keywords
        }
}
