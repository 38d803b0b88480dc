/*
 * Fetches the shop's reward point activities once the view exists and lists each one as a tappable
 * row. A tap opens RewardGiftDetailFragment with that activity's id. The container is created in
 * onCreateView and filled in onViewCreated, so rows are added only after the call answers.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.config.AppConfig
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import kotlinx.coroutines.launch
import xo.FragmentLauncher

/** The side menu's reward points in their plainest form: the shop's activities, each opening its detail. */
class RewardPointListFragment : Fragment() {
    /**
     * Vertical container that the rows are appended to. It is set in onCreateView, which runs
     * before onViewCreated uses it.
     */
    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the call is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any thrown failure becomes null, and a null answer adds no rows.
            val answer = runCatching { RewardPointService.create().getRewardPoints(AppConfig.getShopId()) }.getOrNull()
            // Rows appear only for the OK return code, and a null data list counts as empty.
            answer?.takeIf { it.returnCode == RewardPointService.OK }?.data.orEmpty().forEach { reward ->
                content.addView(TextView(requireContext()).apply {
                    text = reward.name
                    setPadding(24, 24, 24, 24)
                    setOnClickListener {
                        // The activity id travels under REWARD_ID, the key that
                        // RewardGiftDetailFragment reads back.
                        val launcher = FragmentLauncher.create(RewardGiftDetailFragment::class.java)
                        launcher.bundle = Bundle().apply { putInt(RewardGiftDetailFragment.REWARD_ID, reward.id) }
                        launcher.launch(activity)
                    }
                })
            }
        }
    }
}
