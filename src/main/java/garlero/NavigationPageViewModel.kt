/*
 * Builds the navigation sidebar as one ordered list of SidebarItem rows and publishes it, along
 * with loading, error, dismiss, referee and short-link state, through LiveData. buildSidebarItems
 * lays out the fixed rows synchronously and records two anchors: insertOffset for the category
 * block and sidebarRepo.totalSections for the store section. fetchSidebarData then hands
 * apiListener to SidebarRepo. Its callbacks splice activities, reward points, categories and
 * custom links into that same list at those anchors, moving the anchors when rows land in front of
 * them. The build therefore has to run before the fetch, and custom links only appear once
 * onAttributes has switched them on and stored the CMS attributes.
 */
package garlero

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ShopCountry
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.torraRio.TorraRioFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import app.activity.handlers.AppGlobals
import app.GuidProvider
import app.R
import app.invitecode.InviteCodePrefs
import navigation.NavigationTarget
import container.AppContainer
import apicode.ApiReturnCode
import event.RefreshAction
import shortlink.ShortLinkRequest
import shortlink.ShortLinkService
import storage.SharedPrefsHelper
import common.CoroutineErrorLogger
import sidebarpromotion.SidebarPromotionHelper
import sidebaritem.SidebarArticleItem
import sidebaritem.SidebarAboutItem
import sidebaritem.SidebarChildItem
import sidebaritem.SidebarCouponItem
import sidebaritem.SidebarCrmItem
import sidebaritem.SidebarCurrencyItem
import sidebaritem.SidebarCategoryItem
import sidebaritem.SidebarDividerItem
import sidebaritem.SidebarEcouponItem
import sidebaritem.SidebarEmptyItem
import sidebaritem.SidebarFragmentItem
import sidebaritem.SidebarHeaderItem
import sidebaritem.SidebarItem
import sidebaritem.SidebarLangItem
import sidebaritem.SidebarLinkItem
import sidebaritem.SidebarPhysicalItem
import sidebaritem.SidebarPromotionItem
import sidebaritem.SidebarSectionItem
import sidebaritem.SidebarWebItem
import sidebarcategory.SidebarCategoryCache
import coupon.CouponSelector
import promotionprefs.ECouponPrefs
import appstate.AppStateHolder
import sidebar.SidebarRepo
import section.SectionType
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import java.util.ArrayList

class NavigationPageViewModel(
    private val sidebarRepo: SidebarRepo,
    private val promotionSPHelper: ECouponPrefs,
    private val prefs: SharedPrefsHelper
) : ViewModel() {

    /**
     * The working list that every builder and callback mutates. After buildSidebarItems it is the
     * very object held by _sidebarItems, so later inserts here show up in the published list
     * without a new LiveData emission.
     */
    val sidebarItemList = ArrayList<SidebarItem>()

    /**
     * Index where onCategories inserts the category block. It is set when the "Category" module is
     * reached and bumped by onActivities for each row it inserts at the top.
     */
    private var insertOffset = 0
    /**
     * Number of rows onCategories inserted: the divider plus the categories or the empty message,
     * or 0 when the category menu is off. onReady adds it to insertOffset to find the slot just
     * past the block.
     */
    private var categoryBlockSize = 0
    /**
     * Guards insertCustomLinks so the section is added once per build, even though both
     * onCategories and onReady may try.
     */
    private var customLinksInserted = false
    /**
     * Starts off and is turned on only by onAttributes, which is also what initialises
     * cmsSidebarInfoAttr. Checking this flag therefore keeps insertCustomLinks from touching the
     * lateinit property too early.
     */
    private var customLinkListOn = false
    /**
     * Defaults to showing categories when onAttributes has not run or the CMS switch is absent.
     */
    private var categoryMenuOn = true
    /**
     * The activity menu defaults to on, so onActivities inserts rows even before onAttributes
     * reports the CMS switch. In that case the rows have no title or caption.
     */
    private val activityMenuState = ActivityMenuState().apply {
        isActivityMenuOn = true
    }

    /**
     * CMS settings for the activity menu that onAttributes fills and onActivities reads.
     */
    private class ActivityMenuState {
        var isActivityMenuOn: Boolean = false
        var activityTitle: String? = null
        var activityCaption: String? = null
    }

    /**
     * Receives the promotion list in onPromotions and is applied to each category row in
     * onCategories.
     */
    private val sidebarHelper = SidebarPromotionHelper()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _isHasRefereeInfo = MutableLiveData<IsHasRefereeInfo>()
    val isHasRefereeInfo: LiveData<IsHasRefereeInfo> get() = _isHasRefereeInfo

    /**
     * Raised by onError when the repository reports a failure.
     */
    private val _isSideBarErrEvent = MutableLiveData<RefreshAction<Boolean>>()
    val isSideBarErrEvent: LiveData<RefreshAction<Boolean>> get() = _isSideBarErrEvent

    private val _isRefreshEvent = MutableLiveData<RefreshAction<Boolean>>()
    val isRefreshEvent: LiveData<RefreshAction<Boolean>> get() = _isRefreshEvent

    private val _isReferee = MutableLiveData<Boolean>()
    val isReferee: LiveData<Boolean> get() = _isReferee

    private val _isLoadLongLinkMemberCenterEnd = MutableLiveData<Boolean>()
    val isLoadLongLinkMemberCenterEnd: LiveData<Boolean>
        get() = _isLoadLongLinkMemberCenterEnd

    private val _shortLink = MutableLiveData<String>()
    val shortLink: LiveData<String> get() = _shortLink

    private val _showEvent = MutableLiveData<RefreshAction<Boolean>>()
    val showEvent: LiveData<RefreshAction<Boolean>> get() = _showEvent


    /**
     * Holds the same ArrayList as sidebarItemList once buildSidebarItems has run. expandChildren
     * casts it back to MutableList to insert child rows in place.
     */
    private val _sidebarItems = MutableLiveData<List<SidebarItem>>()
    val sidebarItems: LiveData<List<SidebarItem>>
        get() = _sidebarItems

    /**
     * Raised by onComplete when the repository finishes its fetch.
     */
    private val _dismissEvent = MutableLiveData<RefreshAction<Boolean>>()
    val dismissEvent: LiveData<RefreshAction<Boolean>> get() = _dismissEvent

    /**
     * Resets the per-build state and rebuilds the fixed rows in the order given by
     * AppConfig.sidebarModules, followed by the invite, about, settings, language and currency
     * rows. Asynchronous rows are left to apiListener, using the anchors recorded here.
     */
    fun buildSidebarItems(enableSwitchLang: Boolean, enableTorraRio: Boolean) {
        (_sidebarItems.value as? MutableList<SidebarItem>)?.clear()
        sidebarItemList.clear()
        // These must be zeroed on every rebuild. Otherwise the next onCategories or onReady would
        // place the custom links using the old block size, or skip them as already inserted.
        categoryBlockSize = 0
        customLinksInserted = false
        val items = sidebarItemList

        // Header
        items.add(SidebarHeaderItem())

        // Module names are matched literally, and any name not listed below adds nothing. The
        // iteration order decides where each module's rows sit.
        AppConfig.sidebarModules.forEach {
            when (it) {
                "InfoModule" -> {
                    // Remembers where this module starts so the section header can be inserted in
                    // front of its rows afterwards. For example, with only the header present,
                    // index is 1; Article and Video land at 1 and 2, then the header goes in at 1
                    // and pushes them to 2 and 3.
                    val index = items.size
                    val currentStoreId = AppStateHolder.valueHolder

                    var validModule = false
                    if (AppConfig.isSectionTurnOn(SectionType.Article)) {
                        items.add(SidebarArticleItem(NavigationTarget.Article))
                        validModule = true
                    }
                    if (AppConfig.isSectionTurnOn(SectionType.Album)) {
                        items.add(SidebarArticleItem(NavigationTarget.Album))
                        validModule = true
                    }
                    if (AppConfig.isSectionTurnOn(SectionType.Video)) {
                        items.add(SidebarArticleItem(NavigationTarget.Video))
                        validModule = true
                    }
                    if (AppConfig.isSectionTurnOn(SectionType.FacebookPage)) {
                        val bundle = Bundle()
                        // Either a web page for the fan page URL built from the section's page
                        // path, or the native fan page fragment told to modify its title.
                        val item = if (AppConfig.useFanPageWebView()) {
                            val fanPage = AppConfig.getSectionInfo(SectionType.FacebookPage)
                            val fanPageUrl = "https://www.facebook.com/${fanPage?.pagePath()}"
                            bundle.putString("com.torlanix.extra.url", fanPageUrl)
                            SidebarWebItem(FanPageWebFragment::class.java.name, bundle)
                        } else {
                            bundle.putBoolean("bundle.ismodifytitle", true)
                            SidebarWebItem(FanPageFragment::class.java.name, bundle)
                        }
                        items.add(item)
                        validModule = true
                    }
                    // The recommendation header is added only when at least one of the four
                    // entries was added, so an empty module leaves no orphan header.
                    if (validModule) {
                        items.add(
                            index,
                            SidebarSectionItem(R.string.sidebar_section_recommendation)
                        )
                    }
                }

                "RetailStore" -> {
                    val index = items.size
                    // Records the start of the store section in the repository. The section header
                    // goes here, onRewardPoints inserts right after it, and onActivities advances
                    // it when it inserts above.
                    sidebarRepo.totalSections = index
                    // Each store entry that is added sets sidebarRepo.loading, which both the
                    // header step below and onRewardPoints read.
                    if (AppConfig.hasLocationList()) {
                        sidebarRepo.loading = true
                        items.add(SidebarFragmentItem(
                            R.string.sidebar_item_physicalstore_info,
                            O2OLocationListFragment::class.java.name,
                            Bundle()
                        ))
                    }
                    if (!AppConfig.hidePhysicalStoreItem() &&
                        (AppConfig.hasPhysicalStore() || AppConfig.hasPhysicalStoreLocation())) {
                        sidebarRepo.loading = true
                        items.add(SidebarPhysicalItem(Bundle())
                        )
                    }
                    // The retail coupon entry is limited to the Tw shop country and requires the
                    // retail coupon flag.
                    if (ShopCountry.from(AppConfig.countryCode()) == ShopCountry.Tw &&
                        AppConfig.isRetailCouponEnabled) {
                        sidebarRepo.loading = true
                        items.add(SidebarCouponItem(Bundle()))
                    }
                    if (sidebarRepo.loading) {
                        val sidebarSectionTitle = AppContainer.getInstance().resourceProvider.context.getString(
                            R.string.sidebar_section_store
                        )
                        // Headers are compared by resolved title text, so at most one store header
                        // is inserted at totalSections, in front of this module's entries.
                        if (items.none { item -> item.sideBarTitle == sidebarSectionTitle }) {
                            items.add(sidebarRepo.totalSections, SidebarSectionItem(
                                R.string.sidebar_section_store
                            ))
                        }
                    }
                }

                "Category" -> {
                    // The category rows arrive later through onCategories, so only their position
                    // is noted here. Rows from later modules are appended after it and end up
                    // below the category block.
                    insertOffset = items.size
                }
            }
        }

        // 您的引薦碼
        InviteCodePrefs(AppGlobals.getApplication()).let {
            if (it.isMGOEnabled) {
                items.add(SidebarSectionItem(R.string.invite_code_sidebar_entrance_section_title))
                items.add(
                    SidebarFragmentItem(
                        R.string.invite_code_sidebar_entrance_item_title,
                        InviteCodeFragment::class.java.name,
                        Bundle()
                    )
                )
            }
        }

        // 關於
        items.add(SidebarSectionItem(R.string.sidebar_section_about))

        val aboutInfo = Bundle()
        items.add(SidebarAboutItem(aboutInfo))

        items.add(SidebarFragmentItem(
            R.string.sidebar_badges_qrcode,
            "ShareWithBadge",
            Bundle()
        ))

        // Shop info version 2 uses a different label for the same ShopInformationTabFragment
        // entry.
        val infoTabTitle = if (AppConfig.shopInfoVersion() == 2) {
            R.string.sidebar_shop_info_wording_v2
        } else {
            R.string.sidebar_item_aboutus
        }
        items.add(SidebarFragmentItem(
            infoTabTitle, ShopInformationTabFragment::class.java.name, Bundle()
        ))

        // The CRM entry appears only when a non-empty online CRM code is stored; null and "" both
        // skip it.
        prefs.sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", null)
            .takeUnless { it.isNullOrEmpty() }?.let {
                items.add(SidebarCrmItem())
            }

        items.add(SidebarFragmentItem(
            R.string.sidebar_item_settings, SettingsFragment::class.java.name, Bundle()
        ))

        if (enableSwitchLang) {
            items.add(SidebarLangItem(SwitchLangFragment::class.java.name))
        }
        if (enableTorraRio) {
            items.add(SidebarCurrencyItem(TorraRioFragment::class.java.name))
        }

        // Publishes the list object itself rather than a copy.
        _sidebarItems.value = items
    }

    /**
     * Inserts childList directly below the row at itemPosition and marks that row expanded. For
     * itemPosition 3 with two children, the children go to 4 and 5. sideBarType picks the wrapper:
     * 10 gives SidebarChildItem with 0, 18 gives SidebarPromotionItem, 19 gives
     * SidebarEcouponItem, and anything else gives a plain SidebarChildItem.
     */
    fun expandChildren(itemPosition: Int, sideBarType: Int, childList: List<SidebarItem>) {
        // Returns when nothing is published yet or the row is already expanded, so repeated calls
        // do not insert the children twice.
        if (_sidebarItems.value == null || _sidebarItems.value?.get(itemPosition)!!.expend) {
            return
        }
        _sidebarItems.value?.get(itemPosition)?.expend = true
        childList.forEachIndexed { index, sidebarItem ->
            val sidebars = _sidebarItems.value as? MutableList<SidebarItem>
            when (sideBarType) {
                10 -> {
                    sidebars?.add(
                        itemPosition + index + 1,
                        SidebarChildItem(sidebarItem, 0)
                    )
                }
                18 -> {
                    sidebars?.add(
                        itemPosition + index + 1,
                        SidebarPromotionItem(sidebarItem)
                    )
                }
                19 -> {
                    sidebars?.add(
                        itemPosition + index + 1,
                        SidebarEcouponItem(sidebarItem)
                    )
                }
                else -> {
                    sidebars?.add(
                        itemPosition + index + 1,
                        SidebarChildItem(sidebarItem)
                    )
                }
            }
        }
    }

    /**
     * Callbacks from SidebarRepo.fetchSideMenu. Each one mutates sidebarItemList or the LiveData
     * in place, and the positions they use depend on the anchors set by buildSidebarItems and by
     * earlier callbacks.
     */
    private val apiListener = object : SidebarRepo.SidebarListener {
        override fun onReady() {
            // Custom links go after the category block, which holds the divider and the categories
            // or the empty message that onCategories inserted at insertOffset.
            if (customLinkListOn && !customLinksInserted) {
                insertCustomLinks(insertOffset + categoryBlockSize)
            }
        }

        override fun onRewardPoints(rewardPointList: ArrayList<RewardPointItem>) {
            // Only when the store section exists. Position totalSections + 1 is the slot right
            // below the store header, so reward points become that section's first entry.
            if (sidebarRepo.loading) {
                val position = sidebarRepo.totalSections + 1
                sidebarItemList.add(
                    position,
                    SidebarFragmentItem(
                        R.string.sidebar_item_rewardpoint,
                        RewardPointListFragment::class.java.name,
                        Bundle().apply { putInt("rewardpointFragment.tab.key", 0) }
                        )
                    )
            }
        }

        override fun onPhpCoupons(couponList: PhpCouponList) {
            val storeId = couponList.feed
            val isFirstPickOK =
                promotionSPHelper.sharedPreferences.getBoolean("com.coupon.is.firstdownload.picked", false)
            // Returns once the first-download coupon has been recorded as picked, so the badge is
            // not shown again.
            if (isFirstPickOK) {
                return
            }

            val currentStoreId = AppStateHolder.getInstance().currentStoreId()
            val couponSelector = CouponSelector
            val data = couponSelector.findFirstDownloadCoupon(storeId)
            // The first check rejects a disabled coupon or one whose count_limit is not above
            // usage_limit. The second rejects a missing coupon, a non-positive count_limit or one
            // CouponSelector reports unavailable.
            if (data != null && (!data.coupon.isEnabled ||
                        data.coupon.count_limit <= data.coupon.usage_limit)) {
                return
            }
            if ((data == null || data.coupon.count_limit <= 0 ||
                        !couponSelector.isAvailable(data))) {
                return
            }
            // Finds the coupon list row by its navigation name and marks it with badge "N". A list
            // without that row, where the index is -1, is left unchanged.
            val i = _sidebarItems.value?.indexOfFirst { it.navigateName == "CouponListDestinationStore" }
            if (i == -1) {
                return
            }
            _sidebarItems.value?.get(i!!)?.setBadge("N")
        }

        override fun onActivities(activityListData: ArrayList<ActivityListData>) {
            if (!activityMenuState.isActivityMenuOn) {
                return
            }

            val activityList = activityListData
            // An empty list inserts nothing.
            if (activityList.size > 0) {
                val activity = SideBarActivity(activityMenuState.activityTitle)
                activityList.forEach {
                    val activityDetailBundle = Bundle().apply {
                        putInt("activityId", Integer.valueOf(it.activityId))
                    }
                    val item = SidebarFragmentItem(
                        it.activityName,
                        ActivityDetailActivity::class.java.name,
                        activityDetailBundle
                    )
                    activity.nextList?.add(item)
                }
                val wording = activityMenuState.activityCaption
                // Both rows go in at index 1, just below the header, and the caption is added last
                // so it sits above the activity row. Each insert raises insertOffset and
                // totalSections by one, so a later onCategories or onRewardPoints still lands in
                // the right place. For example, insertOffset 5 becomes 7 when a caption is
                // present.
                sidebarItemList.add(1, activity)
                insertOffset++
                sidebarRepo.totalSections++
                if (!wording.isNullOrEmpty()) {
                    sidebarItemList.add(1, SidebarSectionItem(wording))
                    insertOffset++
                    sidebarRepo.totalSections++
                }
            }
        }

        override fun onECoupons(ecouponList: ArrayList<ECouponDetail>) {
        }

        override fun onCategories(shopCategoryList: ArrayList<Category>) {
            // The shared category cache is emptied and refilled with the same SidebarCategoryItem
            // objects that are spliced into the sidebar list.
            SidebarCategoryCache.getInstance().categoryItems.clear()
            val categoryList = SidebarCategoryCache.getInstance().categoryItems

            shopCategoryList.forEach {
                val sidebarCategoryItem = SidebarCategoryItem(it)
                sidebarHelper.applyPromotion(sidebarCategoryItem)
                categoryList.add(sidebarCategoryItem)
            }

            var offset = insertOffset
            // With the menu on, a divider goes at insertOffset, followed by either the categories
            // or a single empty-message row. For example, with insertOffset 6 and four categories,
            // the divider is at 6, the categories at 7 to 10, offset ends at 11 and
            // categoryBlockSize is 5.
            if (categoryMenuOn) {
                sidebarItemList.add(offset, SidebarDividerItem())
                offset += 1
                if (categoryList.isEmpty()) {
                    sidebarItemList.add(
                        offset,
                        SidebarEmptyItem(R.string.sidebar_category_list_empty_message)
                    )
                    offset += 1
                } else {
                    sidebarItemList.addAll(offset, categoryList)
                    offset += categoryList.size
                }
            }

            categoryBlockSize = offset - insertOffset

            // Places the custom links directly after the category block, or at insertOffset when
            // the menu is off.
            if (customLinkListOn && !customLinksInserted) {
                insertCustomLinks(offset)
            }
        }

        override fun onError() {
            _isSideBarErrEvent.setValue(RefreshAction(true))
        }

        override fun onPromotions(promotionList: ArrayList<Promotion>) {
            sidebarHelper.setPromotionList(promotionList)
        }

        override fun onComplete() {
            _dismissEvent.value = RefreshAction(true)
        }

        override fun onAttributes(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            // Must run before insertCustomLinks, which reads this lateinit property.
            // customLinkListOn turns on only here, and that flag is what gates every
            // insertCustomLinks call.
            this@NavigationPageViewModel.cmsSidebarInfoAttr = cmsSidebarInfoAttr

            // A missing link switch means off, while missing category and activity switches mean
            // on.
            customLinkListOn =
                cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            categoryMenuOn =
                cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            val activityMenuOn =
                cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.isActivityMenuOn = activityMenuOn
            activityMenuState.activityTitle = cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.activityCaption = cmsSidebarInfoAttr.activityMenu?.caption
        }
    }

    private lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes
    /**
     * Inserts a section header titled from the CMS menu at offset, with one link row per
     * first-level entry below it. A null or empty first level inserts nothing and leaves
     * customLinksInserted false, so a later call may try again.
     */
    private fun insertCustomLinks(offset: Int) {

        val customLinkListMenu = cmsSidebarInfoAttr.customLinkListMenu
        if (customLinkListMenu == null ||
            customLinkListMenu.customSideBarFirstLevel == null ||
            customLinkListMenu.customSideBarFirstLevel!!.isEmpty()) {
            return
        }

        val customLinks = customLinkListMenu.customSideBarFirstLevel
        sidebarItemList.add(offset, SidebarSectionItem(customLinkListMenu.title.text))
        customLinks?.forEachIndexed { index, item -> sidebarItemList.add(offset + index + 1,
            SidebarLinkItem(
                item
            )
        ) }
        customLinksInserted = true
    }

    /**
     * Starts both repository requests. The sidebar callbacks assume buildSidebarItems has already
     * set the anchors.
     */
    fun fetchSidebarData() {
        sidebarRepo.fetchSideMenu(apiListener)
        sidebarRepo.fetchRefereeToggle(SidebarRefereeToggleListener(this))
    }

    /**
     * Runs in viewModelScope and publishes the referee info only when its return code matches
     * API0001 as a string. Other codes are dropped.
     */
    fun checkRefereeMan(isMembershipPermission: Boolean) {
        viewModelScope.launch {
            try {
                val guid = GuidProvider().getGUID("com.torlanix.app.guid")
                val isHasRefereeInfo =
                    sidebarRepo.fetchOnIo(guid, isMembershipPermission)
                if (ApiReturnCode.API0001.toString() == isHasRefereeInfo.returnCode) {
                    _isHasRefereeInfo.value = isHasRefereeInfo
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels normally; any other
                // error is only logged.
                if (ex is CancellationException) throw ex
                CoroutineErrorLogger.logError(ex)
            }
        }
    }

    /**
     * Sets the in-progress flag, resolves the short link and publishes it, then clears the flag.
     * LiveData.setValue must be called on the main thread, so callers need to invoke this from a
     * main-thread coroutine.
     */
    suspend fun createShortLink(longLink: String?) {
        _isLoadLongLinkMemberCenterEnd.setValue(true)
        val request = ShortLinkRequest(longLink)
        val s = ShortLinkService.getShortLink(request)
        _shortLink.setValue(s)
        _isLoadLongLinkMemberCenterEnd.setValue(false)
    }
}
