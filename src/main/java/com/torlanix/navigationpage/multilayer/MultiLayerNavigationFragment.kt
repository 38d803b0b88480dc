/*
 * Shows a side menu as a Compose LazyColumn whose rows are rebuilt from fragment state each time
 * showRows runs. The rows are built from four sources: the section names of the frequently-used
 * page, the category tree from fetchSideMenu, the brand lists per category from customItemsState,
 * and the referee event set through handleNavigationEvent. A row tap goes to onItem. It posts a
 * row's link, opens the referee route, posts the share URL, opens a leaf category, or toggles a
 * category open and asks for its brands. The repo subscriptions live in disposables and are
 * cleared in onDestroyView, while the fragment's fields stay across view recreation.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import aj.RecommendBrandItem
import b8.CustomUIPageUseCase
import app.activity.ActivityAware
import app.navigation.AnalyticsPayload
import app.navigation.NavigationItem
import app.navigation.NavigationResult
import app.navigation.NavigationState
import app.navigation.lambdas.ActivityResultDispatcher
import app.navigation.lambdas.AnalyticsEventTracker
import app.navigation.lambdas.FragmentItemConsumer
import app.navigation.lambdas.IndexedItemInvoker
import app.navigation.lambdas.IndexedItemsComposable
import app.navigation.lambdas.ItemIdAccessor
import app.navigation.lambdas.ItemLabelSelector
import app.navigation.lambdas.LoadingVisibilityToggle
import app.navigation.lambdas.NonEmptyStringConsumer
import app.navigation.lambdas.NonNullResultConsumer
import app.navigation.lambdas.ProgressVisibilityToggle
import app.navigation.lambdas.ShareAppAction
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.nineyirouter.NyRouter
import garlero.GarleRoViewModel
import garlero.NavigationEvent
import garlero.getAppRefereeProfileCoroutine
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.util.Locale
import sidebar.FrequentlyUsedViewModel
import sidebar.PageDataLoader
import sidebar.SidebarRepo
import sidebaritem.SidebarCategoryItem
import zi.ContentState

/**
 * The side menu in its multi-layer form (the setting new_sidebar_enabled, SidebarStatusStore): the
 * shop's categories, a tap opening a category's layer (its sub-categories and the brands it
 * recommends, GarleRoViewModel) or, on a category without sub-categories, its sale page list; the
 * referee row when the shop's referee toggle is on (the location-referee check); share the app;
 * first, the sections of the side menu's frequently-used custom UI page (FrequentlyUsedViewModel).
 */
class MultiLayerNavigationFragment : Fragment() {
    /**
     * Created anew in each onCreateView. Its root is the view the fragment returns.
     */
    lateinit var binding: MultiLayerNavigationBinding

    /**
     * One GarleRoViewModel per fragment through ViewModelProvider. Its repo is used directly both
     * for the fetches and for sidebarFlow.
     */
    private val model: GarleRoViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GarleRoViewModel(SidebarRepo(7)) as T
        })[GarleRoViewModel::class.java]
    }

    /**
     * Source of the frequently-used page's sections, loaded through PageDataLoader in
     * onViewCreated.
     */
    private val frequentlyUsed: FrequentlyUsedViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FrequentlyUsedViewModel(CustomUIPageUseCase()) as T
        })[FrequentlyUsedViewModel::class.java]
    }

    /**
     * Display names of the frequently-used sections. They are listed before the categories.
     */
    private var frequentSections: List<String> = emptyList()
    private val categories = ArrayList<Category>()
    /**
     * Ids of the categories whose layer is open. A tap adds or removes an id, and showRows expands
     * only the ids listed here.
     */
    private val expanded = LinkedHashSet<Int>()
    /**
     * Brands keyed by category id, filled from customItemsState. A later emission for the same id
     * replaces its list.
     */
    private val brands = HashMap<Int, List<RecommendBrandItem>>()
    /**
     * Null until handleNavigationEvent sets it. While it is null, no referee row is shown.
     */
    private var referee: NavigationEvent? = null
    /**
     * Compose state: assigning a new list recomposes the LazyColumn.
     */
    private val rows = mutableStateOf<List<NavigationItem>>(emptyList())
    /**
     * Holds both repo subscriptions. Cleared in onDestroyView, so a recreated view subscribes
     * again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiLayerNavigationBinding(requireContext())
        binding.list.setContent {
            // Reading rows.value inside setContent subscribes the composition to it.
            val items = rows.value
            LazyColumn {
                // Each row is keyed by ItemIdAccessor's id, falling back to the index when that is
                // null. Row ids such as "c12" must stay unique, because LazyColumn rejects
                // duplicate keys.
                items(
                    items.size,
                    key = { ItemIdAccessor(items)(it) ?: it },
                    contentType = IndexedItemInvoker(ItemLabelSelector, items),
                ) { index ->
                    with(IndexedItemsComposable(items, ::onItem)) { invoke(index) }
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer wraps a helper built with this fragment and passes it every emitted value.
        // All of them are tied to the view lifecycle.
        ProgressVisibilityToggle(this).let { f -> model.loading.observe(viewLifecycleOwner) { f(it) } }
        AnalyticsEventTracker(this).let { f -> model.uiState.observe(viewLifecycleOwner) { f(it) } }
        ActivityResultDispatcher(this).let { f -> model.navigationEvent.observe(viewLifecycleOwner) { f(it) } }
        NonEmptyStringConsumer(this).let { f -> model.guidEvent.observe(viewLifecycleOwner) { f(it) } }
        NonNullResultConsumer(this).let { f -> model.refereeEvent.observe(viewLifecycleOwner) { f(it) } }
        FragmentItemConsumer(this).let { f -> model.refereeInfo.observe(viewLifecycleOwner) { f(it) } }
        // Stores the brands for the emitted category id and redraws. The rows show them only while
        // that id is in expanded.
        model.customItemsState.observe(viewLifecycleOwner) {
            brands[it.id] = it.items
            showRows()
        }
        // Without location, a shop that asks for sign-in before the referee check sends the member to sign in.
        model.loginRedirect.observe(viewLifecycleOwner) { redirect ->
            if (redirect.value) {
                // Sign-in is routed through navigationEvent as an activity-bound action. Nothing
                // happens when the activity is null.
                model.navigationEvent.value = ActivityAware { activity ->
                    activity?.let { NyRouter.build(Bundle(), LOGIN_ROUTE).navigate(it, null) }
                }
            }
        }
        frequentlyUsed.pageData.observe(viewLifecycleOwner) { page ->
            val language = Locale.getDefault().toLanguageTag()
            // Picks the translation whose lang equals the default locale's language tag (such as
            // "zh-TW"), or else the default name. mapNotNull drops a section that has neither.
            frequentSections = page.sections.mapNotNull { section ->
                section.customName?.translate?.firstOrNull { it?.lang == language }?.text ?: section.customName?.defaultName
            }
            showRows()
        }
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PageDataLoader(true, frequentlyUsed).load() }
        // Shows the spinner before the fetch starts. onError and onComplete hide it.
        LoadingVisibilityToggle(this)(true)
        // Of the listener's callbacks, only onCategories, onError and onComplete do anything here.
        disposables.add(model.repo.fetchSideMenu(object : SidebarRepo.SidebarListener {
            override fun onAttributes(it: CmsSidebarInfo.Attributes) {}
            override fun onPromotions(it: ArrayList<Promotion>) {}
            override fun onECoupons(it: ArrayList<ECouponDetail>) {}
            override fun onPhpCoupons(it: PhpCouponList) {}
            override fun onActivities(it: ArrayList<ActivityListData>) {}
            override fun onRewardPoints(it: ArrayList<RewardPointItem>) {}
            override fun onReady() {}
            override fun onCategories(it: ArrayList<Category>) {
                // Replaces the whole tree. The expanded ids are kept, so a category stays open if
                // the new tree holds the same id.
                categories.clear()
                categories.addAll(it)
                showRows()
            }

            override fun onError() {
                LoadingVisibilityToggle(this@MultiLayerNavigationFragment)(false)
                Toast.makeText(requireContext(), R.string.sidebar_load_error, Toast.LENGTH_SHORT).show()
            }

            override fun onComplete() {
                // Hides the spinner and redraws once more at the end of the fetch.
                LoadingVisibilityToggle(this@MultiLayerNavigationFragment)(false)
                showRows()
            }
        }))
        disposables.add(model.repo.fetchRefereeToggle(object : SidebarRepo.RefereeToggleListener {
            override fun onRefereeToggle(refereeEnabled: Boolean) {
                // Only a true toggle starts the referee check. Loading is set first, and the
                // profile fetch runs in the view model's scope, which outlives this view.
                if (refereeEnabled) {
                    model.mutableLoading.value = true
                    model.viewModelScope.launch { model.getAppRefereeProfileCoroutine(true) }
                }
            }
        }))
        // Draws whatever is already there, which on a first creation is only the share row, so the
        // list is not empty while the fetches run.
        showRows()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Every row's payload uses the sidebar analytics string, the action "click" and the row's own
     * label.
     */
    private fun payload(label: String) = AnalyticsPayload(getString(R.string.fa_sidebar), "click", label, null)

    /** The rows: each category, and under an opened one its layer (sub-categories, then recommended brands); the referee; share. */
    private fun showRows() {
        // Row order: frequent sections, then the category tree depth first, then the referee row
        // if it is set, and share last.
        val items = ArrayList<NavigationItem>()
        frequentSections.forEachIndexed { i, label ->
            items.add(NavigationItem.LeafNavigationItem("f$i", label, false, NavigationState(FREQUENT_ID, 1, null), payload(label)))
        }
        // Recursive. Adds the category's own row, then, only if the category is open, its children
        // at level + 1 followed by its brands.
        fun addCategory(category: Category, level: Int) {
            val label = category.title.orEmpty()
            val open = category.id in expanded
            val state = NavigationState(category.id, level, null)
            // A top-level category is always expandable, even without children, while a deeper one
            // without children becomes a leaf. For example, a childless category at level 2 is a
            // leaf, but at level 1 it is still expandable.
            if (category.childList.isEmpty() && level > 1) {
                items.add(NavigationItem.LeafNavigationItem("c${category.id}", label, false, state, payload(label)))
            } else {
                items.add(NavigationItem.ExpandableNavigationItem("c${category.id}", label, level, true, open, state, payload(label)))
            }
            if (open) {
                category.childList.forEach { addCategory(it, level + 1) }
                brands[category.id].orEmpty().forEachIndexed { i, brand ->
                    items.add(NavigationItem.LeafNavigationItem("b${category.id}-$i", brand.title, false,
                        NavigationState(category.id, level + 1, brand.link.orEmpty()), payload(brand.title)))
                }
            }
        }
        categories.forEach { addCategory(it, 1) }
        referee?.let {
            // When the event's data has a referee, its name is formatted into
            // sidebar_referee_name. Otherwise the label is sidebar_referee_add.
            val label = it.data?.takeIf { data -> data.isHasReferee }?.refereeName
                ?.let { name -> getString(R.string.sidebar_referee_name, name) }
                ?: getString(R.string.sidebar_referee_add)
            items.add(NavigationItem.LeafNavigationItem("referee", label, false, NavigationState(REFEREE_ID, 1, null), payload(label)))
        }
        val share = getString(R.string.sidebar_item_share)
        items.add(NavigationItem.LeafNavigationItem("share", share, false, NavigationState(SHARE_ID, 1, null), payload(share)))
        // Assigning a new list triggers recomposition.
        rows.value = items
    }

    /**
     * Depth-first search of the tree from the given list. Returns the first match, or null when no
     * category has the id.
     */
    private fun find(id: Int, list: List<Category> = categories): Category? {
        for (category in list) {
            if (category.id == id) return category
            find(id, category.childList)?.let { return it }
        }
        return null
    }

    private fun onItem(state: NavigationState, analyticsPayload: AnalyticsPayload) {
        // The payload goes to uiState first, so the analytics observer sees every tap.
        model.uiState.value = analyticsPayload
        when {
            // Any row with a link is handled as a link before the id checks, so brand rows never
            // reach the category branch.
            state.link != null -> model.refereeEvent.value = NavigationResult(state.link)
            state.id == REFEREE_ID -> NyRouter.build(Bundle(), REFEREE_ROUTE).navigate(requireContext(), null)
            state.id == SHARE_ID -> model.guidEvent.value = AppConfig.getWebBaseUrl()
            else -> {
                // An id that is not in the tree ends the tap without a redraw.
                val category = find(state.id) ?: return
                // Same leaf rule as showRows: a childless category below level 1 opens through
                // SidebarCategoryItem, and any other category is toggled.
                if (category.childList.isEmpty() && state.level > 1) {
                    SidebarCategoryItem(category).open(requireContext())
                } else if (!expanded.remove(category.id)) {
                    expanded.add(category.id)
                    // The view model loads the brands that the category recommends (customItemsState).
                    model.repo.sidebarFlow.value = ContentState.ExpandItem(category.id)
                }
                // Redraws after either toggle. The brands arrive later through customItemsState,
                // which redraws again.
                showRows()
            }
        }
    }

    /**
     * Negative ids mark the rows that are not categories, and onItem compares state.id against
     * them.
     */
    companion object {
        private const val REFEREE_ID = -2
        private const val SHARE_ID = -3
        private const val FREQUENT_ID = -4
        private const val REFEREE_ROUTE = "com.torlanix.base.router.args.LocationRefereeListFragment"
        private const val LOGIN_ROUTE = "com.torlanix.base.router.args.LoginMainActivity"

        /** The referee check's answer: the referee row shows it. */
        @JvmStatic
        fun handleNavigationEvent(fragment: MultiLayerNavigationFragment, event: NavigationEvent) {
            // Static, with the fragment passed in. Stores the event and redraws so the referee row
            // reflects it.
            fragment.referee = event
            fragment.showRows()
        }

        /** A link to share with the app's description. */
        @JvmStatic
        fun handleTextInput(fragment: MultiLayerNavigationFragment, text: String) {
            ShareAppAction(fragment)(text)
        }

        /** A row's link: opened in the web content route. */
        @JvmStatic
        fun handleNavigationResult(fragment: MultiLayerNavigationFragment, result: NavigationResult) {
            // Opens result.link through the web content route, using the fragment's context.
            router.routes.webViewContentRoute(WebActivityArgs(extraUrl = result.link)).navigate(fragment.requireContext(), null)
        }
    }
}
