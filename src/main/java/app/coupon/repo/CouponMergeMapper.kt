/*
 * Joins catalogue coupon items with the member's per-coupon status entries and builds one Coupon
 * per item, in item order. Status entries are first indexed by ECouponId. Each item's fields are
 * then copied into a CouponBuilder, and member-specific fields are added when a status entry
 * matches. Finally the service's CouponHelper computes the coupon status from the dates, remaining
 * stock, tier eligibility and the current time.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import model.Coupon
import java.util.Date

/**
 * Maps coupon data.
 */
class CouponMergeMapper(private val couponService: CouponService) : Function2<List<ECouponListItem>, ECouponStatusList, List<Coupon>> {
    override fun invoke(couponItems: List<ECouponListItem>, couponStatus: ECouponStatusList): List<Coupon> {
        // The EMPTY_STATUS_LIST sentinel is compared with ==, which calls equals. Both that
        // sentinel and a status object whose list is null leave the map empty.
        val couponIdCouponTerm = if (couponStatus == CouponService.EMPTY_STATUS_LIST) {
            HashMap<Long?, ECouponMemberECouponStatusList>()
        } else {
            HashMap<Long?, ECouponMemberECouponStatusList>().also { map ->
                couponStatus.MemberECouponStatusList?.forEach {
                    // When two status entries share an ECouponId the later one wins, and a null id
                    // is kept as an ordinary key.
                    map[it.ECouponId] = it
                }
            }
        }

        val couponList = ArrayList<Coupon>()
        // Taken once per call so every coupon in the result is judged against the same instant.
        val nowDate = Date()

        couponItems.forEach { item ->
            val ect = if (couponIdCouponTerm.containsKey(item.ECouponId)) {
                couponIdCouponTerm[item.ECouponId]
            } else {
                null
            }

            val couponHelper = couponService.couponHelper

            val couponBuilder = Coupon.CouponBuilder()
            with (couponBuilder) {
                this.eCouponId = item.ECouponId
                this.name = item.Name
                this.type = item.ECouponTypeDef
                this.discountPrice = item.DiscountPrice
                this.startDateTime = item.StartDateTime
                this.endDateTime = item.EndDateTime
                this.usingStartDateTime = item.UsingStartDateTime
                this.usingEndDateTime = item.UsingEndDateTime
                this.isOnline = item.IsOnline
                this.isOffline = item.IsOffline
                this.hasECouponUsingMinPrice = item.HasECouponUsingMinPrice
                this.eCouponUsingMinPrice = item.ECouponUsingMinPrice
                this.type = item.ECouponTypeDef
                this.couponTotalCount = item.CouponTotalCount
                this.discountType = item.DiscountTypeDef
                this.discountPercent = item.DiscountPercent
                this.ticketDisplayText = item.TicketDisplayText
                val isItemApplicable = item.IsApplicableForSomeProducts
                this.useDurationType = item.UseDurationType
                this.imgUrl = item.ImgUrl
                this.hasMemberTierLevel = item.HasMemberTierLevel
                this.pieceThreshold = item.pieceThreshold
                this.isApplicableForSomeProducts = isItemApplicable

                // With a status entry present, the slave coupon id, normal-coupon flag, exchange
                // location and exchange channel all come from the member's entry rather than from
                // the item.
                if (ect != null) {
                    // 相對時間時，使用會員領取狀態中的時間範圍
                    if ("Relative" == item.UseDurationType) {
                        this.usingEndDateTime = ect.UsingEndDateTime
                        this.usingStartDateTime = ect.UsingStartDateTime
                    } else {
                        this.usingEndDateTime = item.UsingEndDateTime
                        this.usingStartDateTime = item.UsingStartDateTime
                    }
                    this.eCouponSlaveId = ect.ECouponSlaveId
                    this.hasNormalCoupon = ect.HasNormalCoupon
                    this.exchangeLocationId = ect.ExchangeLocationId
                    this.isExchangeLocation = ect.IsExchangeLocation
                    this.exchangeChannelType = CouponHelper.parseExchangeChannelType(ect.ECouponSlaveExchangeChannelType)
                } else {
                    // With no status entry, the item's catalogue usage window is kept and the
                    // member is marked as holding no normal coupon.
                    this.usingEndDateTime = item.UsingEndDateTime
                    this.usingStartDateTime = item.UsingStartDateTime
                    this.hasNormalCoupon = false
                }

                // The using start and end times here read the builder fields set just above. For a
                // Relative coupon with a status entry, that means the member's own window, while
                // the sale window still comes from the item. Tier eligibility is passed as true
                // when the coupon has no tier level; otherwise it is whether the member matches
                // the tier condition.
                this.status = couponHelper.getCouponStatus(
                        item.ECouponTypeDef,
                        item.StartDateTime.timeLong,
                        item.EndDateTime.timeLong,
                        usingStartDateTime.timeLong,
                        usingEndDateTime.timeLong,
                        item.HasRemainedECoupon,
                        ect,
                        nowDate,
                        "arg_from_other",
                        !item.HasMemberTierLevel || item.IsMatchMemberTierCondition,
                        false
                )
            }

            val coupon = Coupon(couponBuilder)
            couponList.add(coupon)
        }

        return couponList
    }
}
