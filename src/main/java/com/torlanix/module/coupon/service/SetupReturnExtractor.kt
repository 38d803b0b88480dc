package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponResponse
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData

/** The answer to collecting a coupon: the server's message, or the refusal as a [CollectCouponException]. */
class SetupReturnExtractor : Function1<ECouponResponse<ECouponListItem>, MemberCouponSetupReturnData> {
    override fun invoke(response: ECouponResponse<ECouponListItem>): MemberCouponSetupReturnData {
        if (!response.isSuccess) throw CollectCouponException(response.message)
        return MemberCouponSetupReturnData(response.message)
    }

    companion object {
        @JvmField
        val INSTANCE = SetupReturnExtractor()
    }
}
