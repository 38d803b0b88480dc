package com.torlanix.notify

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ads.AdTrackingHelper
import app.routing.RouteTargetFragment
import com.torlanix.R
import com.torlanix.badge.DotTabLayout
import com.torlanix.badge.DotTextView
import notification.NotificationPreferences
import notify.DeviceInfoLongClickListener
import notify.MarkAllReadClickListener
import notify.NotifyTabType
import notify.TabPage
import notify.TabPagerAdapter

/**
 * The notifications tab: one page per [NotifyTabType] under a tab strip whose dots mark unread
 * messages, and "mark all read", which asks first and then clears the dots. A long press on the tab strip shows the device-info dialog.
 */
class NotifyTabFragment : Fragment() {
    lateinit var tabLayout: DotTabLayout
    lateinit var adTrackingHelper: AdTrackingHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        adTrackingHelper = AdTrackingHelper(context)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        val markAllRead = Button(context)
        markAllRead.id = R.id.notify_mark_all_read
        markAllRead.text = getString(R.string.notify_mark_all_read)
        markAllRead.setOnClickListener {
            AlertDialog.Builder(context)
                .setMessage(R.string.notify_mark_all_read_confirm)
                .setPositiveButton(R.string.ok, MarkAllReadClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        root.addView(markAllRead)

        tabLayout = DotTabLayout(context)
        tabLayout.setOnLongClickListener(DeviceInfoLongClickListener(this))
        root.addView(tabLayout)

        val titles = mapOf(
            NotifyTabType.NormalMessage to R.string.notify_tab_normal_message,
            NotifyTabType.MemberMessage to R.string.notify_tab_member_message,
            NotifyTabType.Announcement to R.string.notify_tab_announcement
        )
        val pages = ArrayList<TabPage>()
        for (type in NotifyTabType.values().sortedBy { it.position }) {
            val args = Bundle()
            args.putString("type", type.name)
            pages.add(TabPage(getString(titles.getValue(type)), RouteTargetFragment::class.java.name, args))
        }
        val pager = ViewPager(context)
        pager.id = R.id.notify_pager
        pager.adapter = TabPagerAdapter(requireActivity(), childFragmentManager, pages)
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        tabLayout.setupWithViewPager(pager)
        // A caller may name the tab to show first (ARG_TAB, a NotifyTabType's name).
        arguments?.getString(ARG_TAB)?.let { pager.currentItem = NotifyTabType.valueOf(it).position }

        // New messages (the flag the drawer icon's badge reads) put a dot on each tab.
        val hasNew = NotificationPreferences(context).sharedPreferences.getBoolean(HAS_NEW_NOTIFY_MESSAGE, false)
        for (index in 0 until tabLayout.tabCount) {
            (tabLayout.tabStrip.getChildAt(index) as DotTextView).dotView.visibility = if (hasNew) View.VISIBLE else View.GONE
        }
        return root
    }

    companion object {
        const val ARG_TAB = "com.torlanix.notify.tab"
        const val HAS_NEW_NOTIFY_MESSAGE = "com.torlanix.notifymessage.has.new.notify.message"
    }
}
