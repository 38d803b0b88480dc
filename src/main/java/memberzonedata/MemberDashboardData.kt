package memberzonedata

import viewdata.ListItem

/** The member zone's shortcut block: the shop's member-zone settings and what the member has. */
class MemberDashboardData(
    val settings: MemberZoneShopSetting,
    val hasCarrierCode: Boolean,
    val onWalletManageClick: () -> Unit,
) : ListItem

/** The shop's member-zone settings, as the backend names them. */
data class MemberZoneShopSetting(
    val IsShowMemberBlockTitle: Boolean,
    val isEnableMembershipCard: Boolean,
    val IsEnableEVoucher: Boolean,
    val walletSettingData: WalletSettingData?,
    val isShowOuterTradesHistory: Boolean,
)

data class WalletSettingData(val isEnabled: Boolean)

/** The member zone's loyalty info block: the member's points and those about to expire. */
class MemberLoyaltyInfoData(
    val points: Int,
    val expiringPoints: Int,
) : ListItem
