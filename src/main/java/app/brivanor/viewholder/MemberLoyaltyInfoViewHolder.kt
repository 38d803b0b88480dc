package app.brivanor.viewholder

import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.R
import brivanor.viewmodel.SimpleViewHolder
import memberzonedata.MemberLoyaltyInfoData
import viewdata.ListItem

/**
 * The member zone's loyalty info block (its view a ComposeView): the member's points and the points
 * about to expire, a tap opening the loyalty point page, and the stamp points page.
 */
class MemberLoyaltyInfoViewHolder(
    itemView: View,
) : SimpleViewHolder(itemView) {

    override fun bind(data: ListItem) {
        if (data !is MemberLoyaltyInfoData) {
            return
        }
        val list = arrayListOf(
            LoyaltyInfoItem(context.getString(R.string.member_loyalty_info_points), data.points.toString(), OpenBrivaNorAction(this)),
            LoyaltyInfoItem(context.getString(R.string.member_loyalty_info_expiring_points), data.expiringPoints.toString(), OpenBrivaNorAction(this)),
            LoyaltyInfoItem(context.getString(R.string.member_loyalty_info_stamp_points), "", OpenStampPointPageAction(this)),
        )
        (itemView as ComposeView).setContent {
            MemberLoyaltyInfoContent(list).invoke(currentComposer, 0)
        }
    }
}
