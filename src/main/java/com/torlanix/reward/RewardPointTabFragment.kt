/*
 * Stacks two child fragments in a vertical layout: the member info page above the activities list.
 * Each child sits in its own FrameLayout, whose id comes from the companion, and is added only on
 * first creation.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment

/**
 * The reward points route (behind sign-in) in its plainest form: the member's code and phone
 * (LocationWizardRewardPointFragment) above the shop's activities (RewardPointListFragment).
 */
class RewardPointTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The ids are generated when the companion first loads and are then shared by every
            // instance of this fragment.
            addView(FrameLayout(context).apply { id = MEMBER_INFO })
            addView(FrameLayout(context).apply { id = LIST })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores both children itself, so replacing
        // them again would create fresh copies.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(MEMBER_INFO, LocationWizardRewardPointFragment())
                .replace(LIST, RewardPointListFragment())
                .commit()
        }
    }

    private companion object {
        val MEMBER_INFO = View.generateViewId()
        val LIST = View.generateViewId()
    }
}
