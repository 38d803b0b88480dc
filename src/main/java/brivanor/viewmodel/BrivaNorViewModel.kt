/*
 * Loads the data for a member zone screen and publishes it through LiveData fields that the UI
 * observes. loadBrivaNor drives the flow: it sets brivaNorState to Loading, then takes the first
 * combined emission of step 1 and after that of step 2, each flattened into a list of per-request
 * results. Step 2 reads repo.dataMemberTier, so it has to run after step 1 on the same repo
 * instance. Optional requests turn their failures into null, while required ones throw a
 * DisplayCodeException that ends the load and sets the Error state.
 */
package brivanor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.handlers.AppGlobals
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.v2.BrivaNorState
import com.torlanix.utils.AppVersionUtils
import displaycode.DisplayCodeUtils
import feature.FeatureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import livedata.MutableLiveDataWrapper
import locale.LocaleConfig
import member.MemberHelper
import model.MemberZoneAppVersion
import model.MemberZoneBanner
import model.MemberZoneBenefit
import model.MemberZoneCardInfo
import model.MemberZoneChannelEvent
import model.MemberZoneData
import model.MemberZoneEventInfo
import model.MemberZoneInfo
import model.MemberZoneLevel
import model.MemberZoneMessage
import model.MemberZoneNotice
import model.MemberZoneTierData
import network.HttpErrorDetails

/**
 * localeConfig supplies the language code for the unread-message request in step 1.
 */
class BrivaNorViewModel(private val memberHelper: MemberHelper, private val localeConfig: LocaleConfig) : ViewModel() {
    /**
     * A single repo serves both steps, because step 2 builds its requests from state that this
     * instance keeps in dataMemberTier.
     */
    private val repo = BrivaNorRepo()

    /**
     * The event channel is created only on first access through brivaNorEventChannel.
     */
    private val lazyEventChannel: Lazy<MutableLiveDataWrapper<MemberZoneChannelEvent>> = lazy { MutableLiveDataWrapper() }

    /**
     * loadBrivaNor moves this from Loading to Success, or from Loading to Error.
     */
    val brivaNorState = MutableLiveData<BrivaNorState>()

    val brivaNorData = MutableLiveData<MemberZoneData>()

    val brivaNorTierData = MutableLiveData<MemberZoneTierData>()

    val brivaNorInfo = MutableLiveData<MemberZoneInfo>()

    val brivaNorLocale = MutableLiveData<HttpErrorDetails>()

    val brivaNorAppVersion = MutableLiveData<MemberZoneAppVersion>()

    val brivaNorBanner = MutableLiveData<MemberZoneBanner>()

    val brivaNorLevel = MutableLiveData<MemberZoneLevel>()

    val brivaNorBenefit = MutableLiveData<MemberZoneBenefit>()

    val brivaNorEvents = MutableLiveDataWrapper<MemberZoneEventInfo>()

    val brivaNorNotices = MutableLiveDataWrapper<MemberZoneNotice>()

    val brivaNorCardInfo = MutableLiveData<MemberZoneCardInfo>()

    val crmEnabled = MutableLiveData<Boolean>()

    val brivaNorMessages = MutableLiveDataWrapper<MemberZoneMessage>()

    /**
     * Set only when a load fails and not cleared by a later load, so the text from an earlier
     * failure remains after a success.
     */
    val brivaNorErrorText = MutableLiveData<String>()

    /**
     * Every read returns the same wrapper, created on the first read.
     */
    val brivaNorEventChannel: MutableLiveDataWrapper<MemberZoneChannelEvent>
        get() = lazyEventChannel.value

    val bindingLineMember = MutableLiveData<BindingLineMemberResult>()

    /**
     * Loads the member zone: the first step's answers into brivaNorData (the repo keeps what the
     * second step is built from), then the second step's into brivaNorTierData. A failure that ends
     * a step shows its message in brivaNorErrorText (a display code's notice, or the backend's).
     */
    fun loadBrivaNor() {
        // Set before the coroutine starts, so observers see Loading before any request is made.
        brivaNorState.value = BrivaNorState.Loading
        viewModelScope.launch {
            try {
                // first() waits until combine has received a value from every source, then cancels
                // the rest. If any source completes without emitting, combine completes empty and
                // first() throws NoSuchElementException, which the generic catch reports.
                brivaNorData.value = MemberZoneData(callBrivaNorDataAPIStep1().first())
                // Runs only after step 1 has produced a result, because step 2 reads the member
                // data that step 1 left in the repo.
                brivaNorTierData.value = MemberZoneTierData(callBrivaNorDataAPIStep2().first())
                brivaNorState.value = BrivaNorState.Success
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel is not reported as a
                // load error.
                throw e
            } catch (e: Exception) {
                // A null message becomes an empty string.
                brivaNorErrorText.value = e.message.orEmpty()
                brivaNorState.value = BrivaNorState.Error
            }
        }
    }

    /**
     * Gets the notice text from DisplayCodeUtils for this host, API code and the BrivaNor page. It
     * wraps that text in an exception, which the catch operators below throw to end the combined
     * flow.
     */
    private fun createDisplayCodeException(host: DisplayCodeUtils.ErrorCallbackInfo, apiCode: String): DisplayCodeException {
        val message = DisplayCodeUtils.getDisplayCode(
            host,
            apiCode,
            "99",
            DisplayCodeUtils.Page.BrivaNor
        )

        return DisplayCodeException(
            message,
        )
    }

    /**
     * Combines eighteen requests, and the result list keeps their argument order, so a value's
     * index identifies its request. Sources ending in emit(null) leave a null at their index when
     * they fail. Sources that throw a display code, such as "003" for the location member setting,
     * fail the whole step.
     */
    private suspend fun callBrivaNorDataAPIStep1(): Flow<List<Any?>> = combine(
            repo.getMemberCardInfo(AppConfig.getShopId()).catch<Any?> { emit(null) },
            repo.getShopSetting(AppConfig.getShopId()).catch<Any?> { emit(null) },
            repo.getLocationMemberSetting(AppConfig.getShopId(), AppConfig.isFeatureEnabled(FeatureType.LocationMember)).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "003") },
            repo.getVipMemberDisplaySettings(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "002") },
            repo.getBrivaNorSetting(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "005") },
            if(AppGlobals.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).getBoolean("com.torlanix.shopapp.iscrmenabled",false)){
            // The CRM flag is read from shared preferences each time this runs. When the flag is
            // false, a single null keeps the index filled so combine can still emit.
            repo.getCrmMemberTierSetting(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "006") }
            }else{flow{emit(null)}},
            repo.getMemberStatus(AppConfig.getShopId()).catch<Any?> { emit(null) },
            repo.getVipInfo(AppConfig.getShopId()).catch<Any?> { emit(null) },
            repo.getVipBenefit(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "009") },
            repo.getVipImageBanner(AppConfig.getShopId(), AppVersionUtils.getAppVersionName()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "010") },
            repo.getVipMemberCardBannerList(AppConfig.getShopId(), AppVersionUtils.getAppVersionName()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "011") },
            repo.getBrivaNorBanner(AppConfig.getShopId(), AppVersionUtils.getAppVersionName()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "012") },
            repo.getSiteSetting(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "013") },
            if(AppGlobals.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).getBoolean("com.torlanix.shopapp.iscrmenabled",false)) {
                // Reads the same flag a second time, separately, to decide whether the CRM tier
                // request runs.
                repo.getCrmTier(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "014") }
            }
            else{flow{emit(null)}},
            repo.getBrivaNorNotices(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "015") },
            repo.getBrivaNorEvents(AppConfig.getShopId()).catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "016") },

          if (AppConfig.isMultiLanguageEnabled()) {
                // This request has no catch, so its failure reaches loadBrivaNor with its own
                // message rather than a display code.
                repo.getUnreadMessage(AppConfig.getShopId(), localeConfig.getLangCode())
            } else {
                flow { emit(null) }
            },
            repo.getBrivaNorMessages(AppConfig.getShopId()).catch<Any?> { emit(null) },
        ) { results -> results.toList() }


    /**
     * Combines six requests whose inputs come from repo.dataMemberTier after step 1.
     */
    private suspend fun callBrivaNorDataAPIStep2(): Flow<List<Any?>> {
        val memberRemarkFlow =
            repo.getMemberRemark(AppConfig.getShopId()).catch<Any?> { emit(null) }
        val crmFlow =
            if (!AppConfig.isMemberTierEnabled()) {
                flow { emit(null) }
            } else {
                repo.getCrmTierDisplaySettings().catch<Any?> { emit(null) }
            }
        val personalInfoWrapper = repo.dataMemberTier.memberPersonalInfoWrapper
        // When there is no tier group ID, or member tiers are disabled, the details request is
        // skipped and null is emitted in its place.
        val tierGroupId = personalInfoWrapper.personalInfo?.crmTierPrivilegeGroupId
        val crmTierFlow =
            if (AppConfig.isMemberTierEnabled() && tierGroupId != null) {
                repo.getTierGroupIdDetails(listOf(tierGroupId)).catch<Any?> { emit(null) }
            } else {
                flow { emit(null) }
            }
        // not wrapped in catch: errors of this request are passed on to the collector
        val campaignGroupFlow = repo.getCrmTierCampaignGroupV4(DisplayCodeUtils.Page.BrivaNor)
        val couponFlow =
            repo.getBrivaNorCouponV2("Newest", "All", "AndroidApp", repo.dataMemberTier.memberInfoJson?.Data?.MemberCardId ?: 0)
                .catch { throw createDisplayCodeException(DisplayCodeUtils.ErrorCallbackInfo.ApiServer, "027") }
        val expiredPointFlow =
            if (repo.dataMemberTier.viewSetUpModel.Data.IsShowLoyaltyPointInfo) {
                repo.getExpiredPoint(AppConfig.getShopId()).catch<Any?> { emit(null) }
            } else {
                flow { emit(null) }
            }
        // The list order is remark, CRM display settings, tier details, coupon, expired point,
        // then campaign group. Campaign group comes last even though its flow is created before
        // the coupon flow.
        return combine(
            memberRemarkFlow,
            crmFlow,
            crmTierFlow,
            couponFlow,
            expiredPointFlow,
            campaignGroupFlow,

            ) { results -> results.toList() }
    }
}
