/*
 * Builds a vertical list of text lines from its arguments: the activity name, detail, activity
 * date and exchange date, one line per store name, then the note. Nothing is fetched, and the view
 * is fixed at creation.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.data.model.reward.RewardPointStoreList

/**
 * A reward point activity's detail in its plainest form: the arguments RewardActivityDetailRunnable
 * passes (name, detail, dates, stores, note), one line each.
 */
class RewardActivityDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments every getString returns null, so all the lines show blank.
        val args = arguments ?: Bundle()
        // A missing store list yields no store lines, leaving the five fixed lines; with two
        // stores there are seven lines.
        val stores = BundleCompat.getParcelableArrayList(args, "reward.store.list", RewardPointStoreList::class.java).orEmpty()
        val lines = listOf(
            args.getString("reward.activity.name"),
            args.getString("reward.activity.detail"),
            args.getString("reward.activity.date"),
            args.getString("reward.exchange.date"),
        ) + stores.map { it.storeName } + args.getString("reward.activity.note")
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            lines.forEach { line -> addView(TextView(context).apply { text = line }) }
        }
    }
}
