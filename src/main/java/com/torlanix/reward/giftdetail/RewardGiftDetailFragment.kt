/*
 * Reads the activity id from its arguments, fetches that activity's detail and builds rows once
 * the call answers with the OK code. The date row hands the detail and the formatted dates to
 * RewardActivityDetailRunnable. Each gift row hands the gift and the detail to
 * RewardGiftDetailRunnable. A failed call, an error code or null data leaves the view empty.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.reward.giftdetail.RewardActivityDetailRunnable
import app.reward.giftdetail.RewardGiftDetailRunnable
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointService
import kotlinx.coroutines.launch

/**
 * A reward point activity (the "reward.id" argument) in its plainest form: its name and description,
 * its dates, which open the activity detail, and its gifts, each opening the gift's detail.
 */
class RewardGiftDetailFragment : Fragment() {
    /** The activity's dates as the detail shows them. */
    data class DateInfo(val activityDate: String, val exchangeDate: String)

    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without fetching when there are no arguments. A bundle that lacks the key gives
        // getInt's default of 0, which is then fetched as the id.
        val id = arguments?.getInt(REWARD_ID) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Failures become null, as in RewardPointListFragment, and nothing is shown.
            val answer = runCatching { RewardPointService.create().getRewardPointDetail(AppConfig.getShopId(), id) }.getOrNull()
            answer?.takeIf { it.returnCode == RewardPointService.OK }?.data?.let { show(it) }
        }
    }

    private fun show(data: RewardPointDetailDatum) {
        // Each date pair becomes "start - end", and a null date prints as the text null.
        val date = DateInfo(
            "${data.activityStartDate} - ${data.activityEndDate}",
            "${data.exchangeStartDate} - ${data.exchangeEndDate}"
        )
        content.addView(row(data.name))
        content.addView(row(data.description))
        // Only the activity date row opens the activity detail; the exchange dates travel along
        // inside DateInfo.
        content.addView(row(date.activityDate).apply {
            setOnClickListener { RewardActivityDetailRunnable(this@RewardGiftDetailFragment, data, date).run() }
        })
        // A null gift list adds no rows. A gift named Mug with point 300 reads "Mug (300)".
        data.gifts.orEmpty().forEach { gift ->
            content.addView(row("${gift.name} (${gift.point})").apply {
                setOnClickListener { RewardGiftDetailRunnable(this@RewardGiftDetailFragment, gift, data).run() }
            })
        }
    }

    private fun row(text: String?) = TextView(requireContext()).apply {
        this.text = text
        setPadding(24, 24, 24, 24)
    }

    companion object {
        /**
         * The argument key that RewardPointListFragment writes the activity id under.
         */
        const val REWARD_ID = "reward.id"
    }
}
