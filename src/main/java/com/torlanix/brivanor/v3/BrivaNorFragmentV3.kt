/*
 * Fills the member zone screen from a BrivaNorViewModel scoped to this fragment. onViewCreated
 * observes three LiveData streams. The error text shows a message, the member data fills the name,
 * card number, points and dashboard block, and the tier data fills the tier name and loyalty info.
 * The load starts only when the state is still unset, so a view recreated while the view model
 * survives gets the latest values again instead of loading twice.
 */
package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.brivanor.viewholder.MemberDashboardRegularViewHolder
import app.brivanor.viewholder.MemberLoyaltyInfoViewHolder
import brivanor.viewmodel.BrivaNorViewModel
import com.garravio.sdk.wallet.ManageFragment
import com.torlanix.R
import locale.LocaleConfig
import member.MemberHelper
import memberzonedata.MemberDashboardData
import memberzonedata.MemberLoyaltyInfoData
import xo.FragmentLauncher

/**
 * The member zone route's host: the first commit's [BrivaNorViewModel] loads the member zone, and
 * this shows the member's card and points (its first step, brivaNorData), the tier and the points
 * expiring soon (its second step, brivaNorTierData) with the loyalty info rows
 * ([MemberLoyaltyInfoViewHolder]), the first commit's shortcut block ([MemberDashboardRegularViewHolder])
 * under the shop's member-zone settings, or the message of a failed load.
 */
class BrivaNorFragmentV3 : Fragment() {
    /**
     * The factory builds the view model with helpers made from the fragment's context; it runs
     * only when the fragment's store holds no instance yet.
     */
    private val viewModel: BrivaNorViewModel by viewModels {
        viewModelFactory { initializer { BrivaNorViewModel(MemberHelper(requireContext()), LocaleConfig(requireContext())) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_member_zone_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The message view is revealed by the first error and nothing here hides it again when
        // data arrives later.
        val message = view.findViewById<TextView>(R.id.member_zone_message)!!
        viewModel.brivaNorErrorText.observe(viewLifecycleOwner) {
            message.visibility = View.VISIBLE
            message.text = it.ifEmpty { getString(R.string.login_system_busy) }
        }
        viewModel.brivaNorData.observe(viewLifecycleOwner) { data ->
            val card = data.cardInfo ?: return@observe
            view.findViewById<TextView>(R.id.member_zone_name)!!.text = card.Name
            view.findViewById<TextView>(R.id.member_zone_card_no)!!.text = getString(R.string.member_zone_card_no, card.CardNo)
            view.findViewById<TextView>(R.id.member_zone_points)!!.text =
                getString(R.string.member_zone_points, data.vipInfo?.personalInfo?.points ?: 0)
            // Without shop settings the card and points still show, but the dashboard block is
            // left unbound.
            val settings = data.shopSetting ?: return@observe
            MemberDashboardRegularViewHolder(view.findViewById(R.id.member_zone_dashboard)!!).bind(
                MemberDashboardData(settings, card.HasCarrierCode) {
                    FragmentLauncher.create(ManageFragment::class.java).launch(context)
                }
            )
        }
        viewModel.brivaNorTierData.observe(viewLifecycleOwner) { tier ->
            view.findViewById<TextView>(R.id.member_zone_tier)!!.text = tier.tierGroups?.firstOrNull()?.name
            // Points come from the member data's current value, not from this stream, so they read
            // 0 when the tier data arrives before the member data.
            MemberLoyaltyInfoViewHolder(view.findViewById(R.id.member_zone_loyalty_info)!!).bind(
                MemberLoyaltyInfoData(
                    viewModel.brivaNorData.value?.vipInfo?.personalInfo?.points ?: 0,
                    tier.expiredPoint?.expiringPoints ?: 0
                )
            )
        }
        if (viewModel.brivaNorState.value == null) {
            viewModel.loadBrivaNor()
        }
    }
}
