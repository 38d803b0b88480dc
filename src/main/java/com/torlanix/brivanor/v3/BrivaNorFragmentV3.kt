package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.brivanor.viewholder.MemberDashboardRegularViewHolder
import app.brivanor.viewholder.MemberLoyaltyInfoViewHolder
import app.login.LoginStatus
import com.garravio.sdk.wallet.ManageFragment
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch
import memberzonedata.MemberDashboardData
import memberzonedata.MemberLoyaltyInfoData
import xo.FragmentLauncher

/**
 * The member zone route's host in its plainest working form (the first commit holds no card or
 * points holder of it): the signed-in member's card, tier and points as the backend gives them, or
 * the backend's message; below them the loyalty info rows ([MemberLoyaltyInfoViewHolder]) and the first commit's shortcut block
 * ([MemberDashboardRegularViewHolder]) under the shop's member-zone settings.
 */
class BrivaNorFragmentV3 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_member_zone_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching {
                MemberZoneService.create().getMemberZone(AppConfig.getShopId(), LoginStatus.accessToken())
            }.getOrNull()
            val card = answer?.data
            val message = view.findViewById<TextView>(R.id.member_zone_message)!!
            if (answer?.returnCode != MemberZoneService.OK || card == null) {
                message.visibility = View.VISIBLE
                message.text = answer?.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                return@launch
            }
            message.visibility = View.GONE
            view.findViewById<TextView>(R.id.member_zone_name)!!.text = card.name
            view.findViewById<TextView>(R.id.member_zone_card_no)!!.text = getString(R.string.member_zone_card_no, card.cardNo)
            view.findViewById<TextView>(R.id.member_zone_tier)!!.text = card.tier
            view.findViewById<TextView>(R.id.member_zone_points)!!.text = getString(R.string.member_zone_points, card.points)
            MemberLoyaltyInfoViewHolder(view.findViewById(R.id.member_zone_loyalty_info)!!)
                .bind(MemberLoyaltyInfoData(card.points, card.expiringPoints))
            val settings = answer.settings ?: return@launch
            MemberDashboardRegularViewHolder(view.findViewById(R.id.member_zone_dashboard)!!).bind(
                MemberDashboardData(settings, card.hasCarrierCode) {
                    FragmentLauncher.create(ManageFragment::class.java).launch(context)
                }
            )
        }
    }
}
