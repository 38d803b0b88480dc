package brivanor.viewmodel

import app.login.LoginStatus
import com.google.gson.JsonElement
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.MemberZoneService
import displaycode.DisplayCodeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import model.MemberPersonalInfoWrapper
import model.MemberZoneAnswer
import model.MemberZoneCardInfo
import model.MemberZoneInfo
import model.MemberZoneResult

/**
 * The member zone's backend calls (MemberZoneService), each a flow of one answer's data that fails
 * with the backend's message when the answer's code is not API0001. [dataMemberTier] keeps, as they
 * arrive, what the second step's requests are built from: the card, the display settings and the
 * VIP info.
 */
class BrivaNorRepo(private val service: MemberZoneService = MemberZoneService.create()) {
    val dataMemberTier = MemberTierData()

    private fun token() = LoginStatus.accessToken()

    private fun member(section: String, query: Map<String, String> = emptyMap()): Flow<JsonElement?> =
        flow { emit(service.getMemberSection(AppConfig.getShopId(), section, token(), query).data()) }

    private fun shop(shopId: Int, section: String, query: Map<String, String> = emptyMap()): Flow<JsonElement?> =
        flow { emit(service.getShopSection(shopId, section, query).data()) }

    fun getMemberCardInfo(shopId: Int): Flow<MemberZoneCardInfo?> = flow {
        val answer = service.getMemberCardInfo(shopId, token())
        dataMemberTier.memberInfoJson = answer
        emit(answer.data())
    }

    fun getShopSetting(shopId: Int) = flow { emit(service.getShopSetting(shopId).data()) }

    /** The location member setting, asked for only while the shop has location members. */
    fun getLocationMemberSetting(shopId: Int, isEnabled: Boolean): Flow<JsonElement?> =
        if (isEnabled) shop(shopId, "location-member") else flowOf(null)

    fun getVipMemberDisplaySettings(shopId: Int): Flow<MemberZoneInfo> = flow {
        val answer = service.getVipMemberDisplaySettings(shopId).also { it.requireOk() }
        dataMemberTier.viewSetUpModel = answer
        emit(answer)
    }

    fun getBrivaNorSetting(shopId: Int) = shop(shopId, "member-zone")

    fun getCrmMemberTierSetting(shopId: Int) = shop(shopId, "crm-member-tier")

    fun getMemberStatus(@Suppress("UNUSED_PARAMETER") shopId: Int) = member("status")

    fun getVipInfo(shopId: Int): Flow<MemberPersonalInfoWrapper?> = flow {
        val info = service.getVipInfo(shopId, token()).data()
        dataMemberTier.memberPersonalInfoWrapper = info ?: MemberPersonalInfoWrapper()
        emit(info)
    }

    fun getVipBenefit(shopId: Int) = shop(shopId, "vip-benefit")

    fun getVipImageBanner(shopId: Int, appVersion: String) = shop(shopId, "vip-image-banner", mapOf("appVersion" to appVersion))

    fun getVipMemberCardBannerList(shopId: Int, appVersion: String) = shop(shopId, "vip-card-banners", mapOf("appVersion" to appVersion))

    fun getBrivaNorBanner(shopId: Int, appVersion: String) = shop(shopId, "member-zone-banner", mapOf("appVersion" to appVersion))

    fun getSiteSetting(shopId: Int) = shop(shopId, "site")

    fun getCrmTier(@Suppress("UNUSED_PARAMETER") shopId: Int) = member("crm-tier")

    fun getBrivaNorNotices(shopId: Int) = shop(shopId, "notices")

    fun getBrivaNorEvents(shopId: Int) = shop(shopId, "events")

    fun getUnreadMessage(@Suppress("UNUSED_PARAMETER") shopId: Int, langCode: String) = member("unread-messages", mapOf("lang" to langCode))

    fun getBrivaNorMessages(@Suppress("UNUSED_PARAMETER") shopId: Int) = member("messages")

    fun getMemberRemark(@Suppress("UNUSED_PARAMETER") shopId: Int) = member("remark")

    fun getCrmTierDisplaySettings() = shop(AppConfig.getShopId(), "crm-tier-display")

    fun getTierGroupIdDetails(ids: List<Long>) =
        flow { emit(service.getTierGroupIdDetails(AppConfig.getShopId(), ids.joinToString(",")).data()) }

    fun getCrmTierCampaignGroupV4(page: DisplayCodeUtils.Page) = shop(AppConfig.getShopId(), "campaign-groups", mapOf("page" to page.name))

    /** The member's coupons of the member card [memberCardId], in [orderBy] order, of [type], for [channel]. */
    fun getBrivaNorCouponV2(orderBy: String, type: String, channel: String, memberCardId: Long) =
        member("coupons", mapOf("orderBy" to orderBy, "type" to type, "channel" to channel, "memberCardId" to memberCardId.toString()))

    fun getExpiredPoint(shopId: Int) = flow { emit(service.getExpiredPoint(shopId, token()).data()) }
}

/** What the member zone's first step got that its second step's requests are built from. */
class MemberTierData {
    var memberInfoJson: MemberZoneAnswer<MemberZoneCardInfo>? = null
    var viewSetUpModel = MemberZoneInfo()
    var memberPersonalInfoWrapper = MemberPersonalInfoWrapper()
}

/** An answer that did not go well, with the backend's message. */
class MemberZoneException(message: String?) : Exception(message)

private fun MemberZoneResult.requireOk() {
    if (ReturnCode != MemberZoneService.OK) throw MemberZoneException(Message)
}

private fun <T> MemberZoneAnswer<T>.data(): T? {
    requireOk()
    return Data
}
