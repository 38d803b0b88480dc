package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.rewardpoint.callGetMemberInfo

/**
 * The location wizard's reward point page in its plainest form: the member's code and cell phone,
 * hidden until the member info call answers.
 */
class LocationWizardRewardPointFragment : Fragment() {
    /** The page's views that the member info fills. */
    class Binding(val root: LinearLayout, val memberCodeText: TextView, val memberPhoneText: TextView)

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val code = TextView(context).apply { visibility = View.GONE }
        val phone = TextView(context).apply { visibility = View.GONE }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(phone)
        }
        binding = Binding(root, code, phone)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callGetMemberInfo(true)
    }
}
