package com.torlanix.module.coupon.service

import app.activity.handlers.MigrationPreferences
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import model.Coupon
import model.CouponDateTime
import promotionprefs.ECouponPrefs
import java.math.BigDecimal
import java.util.Date

/**
 * Makes the coupon screens' [Coupon] from the server's detail and the member's status, and tells
 * the coupon type defs apart: online ones (used at the online checkout), in-store ones, and the
 * ones the app doesn't know.
 */
class CouponHelper(migrationPreferences: MigrationPreferences, prefs: ECouponPrefs) {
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

    /**
     * Where the member stands with a coupon at [now]: used; held, within the using window
     * ([usingStartTime] to [usingEndTime], the member's own for a relative coupon) or before or
     * after it; else whether it can be collected: its collect time ([startTime] to [endTime]), any
     * left ([hasRemained]) and the member's tier ([isMemberTierMatched]). The type, where the screen
     * was opened from and the coming-soon switch don't change the status here.
     */
    fun getCouponStatus(
        typeDef: String?,
        startTime: Long,
        endTime: Long,
        usingStartTime: Long,
        usingEndTime: Long,
        hasRemained: Boolean,
        status: ECouponMemberECouponStatusList?,
        now: Date,
        source: String?,
        isMemberTierMatched: Boolean,
        enableIsComingSoon: Boolean,
    ): Coupon.Status {
        val time = now.time
        return when {
            status?.IsUsed == true -> Coupon.Status.USED
            status?.HasNormalCoupon == true -> when {
                time < usingStartTime -> Coupon.Status.BEFORE_USE_TIME
                usingEndTime in 1 until time -> Coupon.Status.AFTER_USE_TIME
                else -> Coupon.Status.COLLECTED
            }
            time < startTime -> Coupon.Status.BEFORE_USE_TIME
            endTime in 1 until time -> Coupon.Status.AFTER_COLLECT_TIME
            !hasRemained -> Coupon.Status.NO_MORE
            !isMemberTierMatched -> Coupon.Status.NOT_QUALIFIED
            else -> Coupon.Status.AVAILABLE
        }
    }

    companion object {
        private val promotionTypes = setOf("promotion")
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

        /** A coupon a promotion gives out, which the coupon lists don't show. */
        @JvmStatic
        fun isPromotionType(typeDef: String?): Boolean = typeDef?.lowercase() in promotionTypes

        /** Where the member's coupon was exchanged for, by its name; null for another. */
        @JvmStatic
        fun parseExchangeChannelType(name: String?): Type? = parseType(name)

        /** The delivery type of its name, null for another. */
        @JvmStatic
        fun parseType(name: String?): Type? = Type.values().firstOrNull { it.name == name }
    }
}
