package com.torlanix.views

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.handlers.WalletLauncherClickListener
import app.wallet.PageTypeListener
import app.wallet.WalletMenuDialog
import app.wallet.WalletPage
import app.wallet.WalletSwitchPreferences
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.SearchPageActivityArgs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.nineyirouter.NyRouter
import search.InfoBlockLambda

/**
 * The bottom navigation bar: one tab for each of [iconsAction]. A tab opens its page through the
 * routes (home brings MainActivity back to the front); the wallet tab goes to the listener that
 * [setOnWalletPageClickListener] sets.
 */
class NyBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val iconsAction: List<NavigationAction> = NavigationAction.entries.toList()

    private var walletListener: PageTypeListener? = null

    init {
        orientation = HORIZONTAL
        iconsAction.forEach { action ->
            addView(
                TextView(context).apply {
                    tag = action
                    gravity = Gravity.CENTER
                    text = context.getString(labelOf(action))
                    setOnClickListener { open(action) }
                },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
            )
        }
    }

    /** Marks the tab of [action] as the selected one. */
    fun setCurrentActionByPage(action: NavigationAction) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = tab.tag == action
            tab.isSelected = selected
            tab.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    internal fun setOnWalletPageClickListener(listener: PageTypeListener) {
        walletListener = listener
        // While the wallet switch is on, a long press on the wallet tab opens the debug wallet menu,
        // whose pick goes to the same launcher with the menu's verify and welcome checks.
        val launcher = (listener as? WalletLauncherClickListener)?.walletLauncher ?: return
        findViewWithTag<TextView>(NavigationAction.NavToWallet).setOnLongClickListener {
            val on = WalletSwitchPreferences(context).isEnable
            if (on) WalletMenuDialog(context, launcher::launch).builder.show()
            on
        }
    }

    private fun open(action: NavigationAction) {
        when (action) {
            NavigationAction.NavToHome -> context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            NavigationAction.NavToSearchPage ->
                NyRouter.build(SearchPageActivityArgs().toBundle(), "com.torlanix.base.router.args.SearchPageActivity")
                    .withInfo(InfoBlockLambda).navigate(context, null)
            NavigationAction.NavToMember ->
                NyRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(context, null)
            NavigationAction.NavToFavorite ->
                NyRouter.build("com.torlanix.base.router.args.TraceListTabFragment").navigate(context, null)
            NavigationAction.NavToWallet -> walletListener?.onPageType(WalletPage.MemberCardsPage)
        }
    }

    private fun labelOf(action: NavigationAction): Int = when (action) {
        NavigationAction.NavToHome -> R.string.bottom_navigation_home
        NavigationAction.NavToSearchPage -> R.string.bottom_navigation_search
        NavigationAction.NavToMember -> R.string.bottom_navigation_member
        NavigationAction.NavToFavorite -> R.string.bottom_navigation_favorite
        NavigationAction.NavToWallet -> R.string.bottom_navigation_wallet
    }
}
