package model

import memberzonedata.MemberZoneShopSetting

/**
 * The member zone's backend answers (BrivaNorViewModel's calls): a return code (API0001 when it went
 * well), a message and the data.
 */
interface MemberZoneResult {
    val ReturnCode: String?
    val Message: String?
}

data class MemberZoneAnswer<T>(override val ReturnCode: String?, override val Message: String?, val Data: T?) : MemberZoneResult

/** The signed-in member's card: its id, number, the member's name and whether the member has an e-invoice carrier. */
data class MemberZoneCardInfo(val MemberCardId: Long, val CardNo: String?, val Name: String?, val HasCarrierCode: Boolean)

/** The shop's VIP member display settings: whether the member zone shows the loyalty point info. */
data class MemberZoneInfo(
    override val ReturnCode: String? = null,
    override val Message: String? = null,
    val Data: Setup = Setup()
) : MemberZoneResult {
    data class Setup(val IsShowLoyaltyPointInfo: Boolean = false)
}

/** The member's VIP info: the points and the tier group the member is in. */
data class MemberPersonalInfoWrapper(val personalInfo: PersonalInfo? = null) {
    data class PersonalInfo(val points: Int, val crmTierPrivilegeGroupId: Long?)
}

/** A tier group's details, as the member's tier group id asks for them: its name. */
data class MemberZoneLevel(val name: String?)

/** The member's points that expire soon. */
data class MemberZoneExpiredPoint(val expiringPoints: Int)

/**
 * The first step's answers, in the order BrivaNorViewModel combines them (a failed one that it lets
 * pass is null): the card, the shop's settings, the display settings, the VIP info and the rest.
 */
class MemberZoneData(private val results: List<Any?>) {
    val cardInfo: MemberZoneCardInfo? get() = results[0] as MemberZoneCardInfo?
    val shopSetting: MemberZoneShopSetting? get() = results[1] as MemberZoneShopSetting?
    val vipInfo: MemberPersonalInfoWrapper? get() = results[7] as MemberPersonalInfoWrapper?
}

/** The second step's answers, in its order: the tier groups' details and the points that expire soon among them. */
class MemberZoneTierData(private val results: List<Any?>) {
    @Suppress("UNCHECKED_CAST")
    val tierGroups: List<MemberZoneLevel>? get() = results[2] as List<MemberZoneLevel>?
    val expiredPoint: MemberZoneExpiredPoint? get() = results[4] as MemberZoneExpiredPoint?
}

/** The member zone's app version notice; the first commit reads none of its fields. */
class MemberZoneAppVersion

/** An event the member zone screen is sent once (its event channel); the first commit sends none. */
class MemberZoneChannelEvent

/** The member zone's VIP banners; the first commit reads none of their fields. */
class MemberZoneBanner

/** The shop's VIP benefits; the first commit reads none of their fields. */
class MemberZoneBenefit

/** The member zone's events; the first commit reads none of their fields. */
class MemberZoneEventInfo

/** The member zone's notices; the first commit reads none of their fields. */
class MemberZoneNotice

/** The member's messages; the first commit reads none of their fields. */
class MemberZoneMessage
