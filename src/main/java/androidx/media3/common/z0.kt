/*
 * Casts its field a to a SimpleBasePlayer.State for the player event, a PromoteDetailFragment for
 * tab setup and a PromoteSearchHelper for the Flowable source. Tab setup inflates a custom tab
 * layout and colours the title from the adapter's tab item. When that item has a badge, the badge
 * is appended with a rounded background span. Subscribing starts the search on an IO coroutine.
 */
package androidx.media3.common

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.media3.common.util.ListenerSet
import cms.ColorRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import promotion.R
import promotesearch.PromoteSearchHelper
import promotesearch.runPromoteSearch
import span.RoundedBackgroundSpan
import util.ColorHelper
import util.DpUtil

class z0(@JvmField val a: Any) : ListenerSet.Event<Player.Listener>, FlowableOnSubscribe<Int>,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.b(a as SimpleBasePlayer.State, listener)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = a as PromoteDetailFragment
        tab.setCustomView(R.layout.custom_tab)

        // If the tab has no custom view, the tab gets no text at all.
        tab.customView?.let { tabView ->
            val tabTextView = tabView.findViewById<View>(R.id.tabText) as TextView
            val tabTitle = fragment.mViewPagerAdapter.tabItems?.get(position)?.title ?: ""
            val tabColor = fragment.mViewPagerAdapter.tabItems?.get(position)?.titleColor ?: ""
            val builder = SpannableStringBuilder(tabTitle)
            // A colour ColorHelper rejects, such as the empty fallback for a missing item, is
            // replaced by the black CMS colour resource.
            val color = if (ColorHelper.isValidColor(tabColor)) Color.parseColor(tabColor) else fragment.resources.getColor(
                ColorRes.cms_color_black
            )
            val colorSpan = ForegroundColorSpan(color)
            // Exclusive-exclusive keeps the title colour from spreading onto the space and badge
            // appended after it.
            builder.setSpan(colorSpan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!fragment.mViewPagerAdapter.tabItems?.get(position)?.badge.isNullOrEmpty()) {
                val spaceBetweenText = " "
                builder.append(spaceBetweenText)
                // start is read after the separator space, so the rounded background covers only
                // the badge text.
                val start = builder.length
                val badgeText = fragment.mViewPagerAdapter.tabItems?.get(position)?.badge ?: ""
                builder.append(badgeText)
                val end = builder.length
                // Four sizes are converted from dp with the fragment's display metrics, so the
                // badge scales with screen density.
                val span: RoundedBackgroundSpan = RoundedBackgroundSpan(
                    Paint.Style.FILL_AND_STROKE, fragment.resources.getColor(
                        ColorRes.cms_color_white
                    ),
                    color, DpUtil.dpToPx(10.0f, fragment.resources.displayMetrics),
                    DpUtil.dpToPx(8.0f, fragment.resources.displayMetrics), 0,
                    DpUtil.dpToPx(7.0f, fragment.resources.displayMetrics),
                    DpUtil.dpToPx(7.0f, fragment.resources.displayMetrics), 1632
                )
                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tabTextView.text = builder
        }
    }

    override fun subscribe(emitter: FlowableEmitter<Int>) {
        val searchHelper = a as PromoteSearchHelper
        // The search runs on Dispatchers.IO, not the subscribing thread, and the same emitter
        // fills both of runPromoteSearch's emitter arguments.
        CoroutineScope(Dispatchers.IO).launch {
            runPromoteSearch(true, null, searchHelper, emitter, emitter)
        }
    }
}
