/*
 * Controls the bottom navigation view of an activity. It hides or shows the view depending on the
 * current activity and on the fragment in ResId.content_frame, and it keeps the selected icon in
 * the BOTTOM_NAVIGATION_PREFERENCE shared preferences. saveSelectedIcon writes the value that
 * updateBottomNavigationSelection then reads back, so the last tab fragment shown stays selected
 * on screens that are not tabs. It also attaches the wallet click listener. When the activity is
 * null, every view lookup yields null and no view is changed.
 */
package app.activity.handlers

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import appstate.AppStateHolder
import apputil.findFragment
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import app.wallet.WalletLauncher

/**
 * Bottom navigation helpers: visibility, selected icon and wallet click handling.
 */
object BottomNavigationUtils {

    /**
     * Hide the bottom navigation when asked to or when the current activity or fragment
     * is one that must not show it; otherwise show it.
     */
    fun refreshBottomNavigationVisibility(activity: Activity?, isOn: Boolean) {
        // isOn forces hiding whatever the current screen is. The checks below run only when isOn
        // is false, and the first one that matches hides the bar and returns.
        if (isOn) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        // Activity checks compare the component class name with names supplied by AppStateHolder.
        // A null activity gives a null name.
        val className = activity?.componentName?.className
        if (className == AppStateHolder.navigation().homeActivityName()) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (activity?.componentName?.className == AppStateHolder.navigation().loginActivityName()) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        // Name-based fragment checks compare the runtime class name of the fragment in
        // ResId.content_frame with names from AppStateHolder.
        val fragmentName = activity?.findFragment(ResId.content_frame)?.javaClass?.name
        if (fragmentName == AppStateHolder.navigation().memberFragmentName()) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        val fragmentName2 = activity?.findFragment(ResId.content_frame)?.javaClass?.name
        if (fragmentName2 == AppStateHolder.navigation().memberSettingFragmentName()) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        val fragmentName3 = activity?.findFragment(ResId.content_frame)?.javaClass?.name
        if (fragmentName3 == AppStateHolder.shop().walletFragmentName()) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        // The remaining checks are type tests on the current fragment. Each listed type,
        // subclasses included, hides the bar.
        if (BottomNavigationUtils.getCurrentFragment(activity) is MemberLevelDescriptionFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is MemberRightFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is PrivacyFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is LocationRefereeListFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is RefereeEmployeeListFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is BrivaNorSettingFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is MemberBindingFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is PayPromotionWebViewFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is RegularOrderInstructionFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is StoreStockQueryFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        if (BottomNavigationUtils.getCurrentFragment(activity) is StoreStockQueryResultFragment) {
            BottomNavigationUtils.hideBottomNavigation(activity)
            return
        }
        // No check matched, so 0 (View.VISIBLE) shows the bar.
        val view = activity?.findViewById<NyBottomNavigationView>(ResId.bottom_navigation_view)
        view?.visibility = 0
    }

    /**
     * Save the icon of the current fragment as selected and update the bottom navigation from it.
     */
    fun updateBottomNavigationSelection(activity: FragmentActivity?) {
        val bottomNav = activity?.findViewById<NyBottomNavigationView>(ResId.bottom_navigation_view)
        // When the view is missing, iconsAction is empty, so no icon is saved below.
        val iconsAction: List<NavigationAction> = bottomNav?.iconsAction ?: emptyList()

        if (activity != null) {
            val currentFragment = BottomNavigationUtils.getCurrentFragment(activity)
            // Only these four fragment types map to a tab. Any other fragment leaves the
            // previously saved icon in place.
            val action: NavigationAction? = when (currentFragment) {
                is SearchPageFragment -> NavigationAction.NavToSearchPage
                is ShopMainFragmentV2 -> NavigationAction.NavToHome
                is BrivaNorFragmentV3 -> NavigationAction.NavToMember
                is TraceListTabFragment -> NavigationAction.NavToFavorite
                else -> null
            }

            // An action is saved only when the bar offers it. For example, NavToFavorite is not
            // saved if iconsAction lacks it.
            if (action != null && iconsAction.contains(action)) {
                BottomNavigationUtils.saveSelectedIcon(activity, action.value)
            }
        }

        if (bottomNav != null && activity != null) {
            val sharedPrefs = activity.getSharedPreferences(
                "BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE
            )
            // The saved value is read even when nothing was saved in this call. If nothing was
            // ever saved, the NavToHome default selects the home tab.
            val savedValue = sharedPrefs.getString(
                "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON",
                NavigationAction.NavToHome.value
            )
            bottomNav.setCurrentActionByPage(NavigationAction.from(savedValue))
        }
    }

    /**
     * Get the fragment shown in the content frame.
     */
    fun getCurrentFragment(activity: Activity?): Fragment? {
        return activity?.findFragment(ResId.content_frame)
    }

    /**
     * Hide the bottom navigation view.
     */
    fun hideBottomNavigation(activity: Activity?) {
        val nav = activity?.findViewById<NyBottomNavigationView>(ResId.bottom_navigation_view)
        // 8 is View.GONE, so the bar also gives up its layout space.
        nav?.visibility = 8
    }

    /**
     * Save the selected icon name to shared preferences.
     */
    fun saveSelectedIcon(context: Context, selectedIcon: String) {
        // commit() stores the value before it returns, so the read in
        // updateBottomNavigationSelection that follows sees it.
        context.getSharedPreferences(
            "BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE
        ).edit()
            .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", selectedIcon)
            .commit()
    }

    /**
     * Set wallet page click listener on the bottom navigation view.
     */
    fun setWalletPageClickListener(activity: Activity?, walletLauncher: WalletLauncher) {
        // Wallet page clicks are forwarded to walletLauncher through WalletLauncherClickListener.
        // Nothing is set if the activity or the view is missing.
        val view = activity?.findViewById<NyBottomNavigationView>(ResId.bottom_navigation_view)
        view?.setOnWalletPageClickListener(WalletLauncherClickListener(walletLauncher))
    }
}
