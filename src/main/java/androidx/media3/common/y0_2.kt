/*
 * Acts both as a player event that hands the stored state to SimpleBasePlayer.q and as a tab
 * strategy that titles the first two tabs of a PromoteDetailFragment. The field a must be whatever
 * type the called interface casts it to.
 */
package androidx.media3.common

import androidx.fragment.app.Fragment
import androidx.media3.common.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotion.PromotionStrings

class y0_2(@JvmField val a: Any) : ListenerSet.Event<Player.Listener>, TabLayoutMediator.TabConfigurationStrategy {
    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.q(a as SimpleBasePlayer.State, listener)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment: Fragment = a as PromoteDetailFragment
        // Only positions 0 and 1 get text; any later tab is left untouched.
        when (position) {
            0 -> {
                tab.text = fragment.getString(PromotionStrings.tab_must_buy_items)
            }
            1 -> {
                tab.text = fragment.getString(PromotionStrings.tab_promotion_items)
            }
        }
    }
}
