package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import model.Coupon
import model.CouponDateTime
import java.math.BigDecimal
import java.util.Date

/**
 * Makes the coupon screens' [Coupon] from the server's detail and the member's status, and tells
 * the coupon type defs apart: online ones (used at the online checkout), in-store ones, and the
 * ones the app doesn't know.
 */
class CouponHelper {
    /** Where a point-exchanged coupon is used; its name is the delivery type the server takes. */
    enum class Type { Online, Offline }

    /**
     * The coupon of [detail] as the member has it at [now]: held, used, exchanged; it can be used
     * when held, not used and within its time; at checkout when it can be used online.
     */
    fun createCoupon(
        detail: ECouponDetail?,
        status: ECouponMemberECouponStatusList?,
        now: Date,
        source: String?,
        outerUrl: String?,
        outerCode: String?,
        keywords: List<String>,
    ): Coupon {
        val builder = Coupon.CouponBuilder().apply {
            eCouponId = detail?.id?.toLong() ?: 0
            name = detail?.name
            type = detail?.ECouponTypeDef
            startDateTime = CouponDateTime(detail?.StartDateTime?.time ?: 0)
            endDateTime = CouponDateTime(detail?.EndDateTime?.time ?: 0)
            isOnline = detail?.IsOnline == true
            isOffline = detail?.IsOffline == true
            discountPrice = detail?.discountPrice?.let { BigDecimal.valueOf(it) }
            description = detail?.Description
            exchangePoint = detail?.ExchangePoint ?: 0
            couponCode = detail?.CouponCode
            isCollected = status?.HasNormalCoupon == true
            isUsed = status?.IsUsed == true
            exchangedCouponId = status?.ExchangedCouponId
            this.source = source
            this.outerUrl = outerUrl
            this.outerCode = outerCode
            this.keywords = keywords
            isLimited = detail?.IsLimited == true
            giftId = detail?.GiftId
        }
        val started = builder.startDateTime.timeLong <= now.time
        val notEnded = builder.endDateTime.timeLong == 0L || now.time <= builder.endDateTime.timeLong
        builder.canUse = builder.isCollected && !builder.isUsed && started && notEnded
        builder.canCheckout = builder.canUse && builder.isOnline
        builder.status = when {
            builder.isUsed -> Coupon.Status.USED
            builder.isCollected -> Coupon.Status.COLLECTED
            !started -> Coupon.Status.BEFORE_USE_TIME
            !notEnded -> Coupon.Status.AFTER_COLLECT_TIME
            else -> Coupon.Status.AVAILABLE
        }
        return Coupon(builder)
    }

    companion object {
        private val onlineTypes = setOf("ecoupon", "shipping", "gift")
        private val offlineTypes = setOf("offline")
        private val otherTypes = setOf("code", "custom")

        @JvmStatic
        fun isOnlineType(typeDef: String?): Boolean = typeDef?.lowercase() in onlineTypes

        @JvmStatic
        fun isOfflineType(typeDef: String?): Boolean = typeDef?.lowercase() in offlineTypes

        /** A type def the app has no screen for. */
        @JvmStatic
        fun isUnsupportedType(typeDef: String?): Boolean =
            !isOnlineType(typeDef) && !isOfflineType(typeDef) && typeDef?.lowercase() !in otherTypes

        /** A code of a type the app has no screen for. */
        @JvmStatic
        fun isSpecialCode(code: String?): Boolean = isUnsupportedType(code)

        @JvmStatic
        fun isEcouponCode(code: String?): Boolean = code.equals("ecoupon", ignoreCase = true)

        /** A custom coupon, used through its outer link. */
        @JvmStatic
        fun isCustomCode(code: String?): Boolean = code.equals("custom", ignoreCase = true)

        /** The delivery type of its name, null for another. */
        @JvmStatic
        fun parseType(name: String?): Type? = Type.values().firstOrNull { it.name == name }
    }
}
