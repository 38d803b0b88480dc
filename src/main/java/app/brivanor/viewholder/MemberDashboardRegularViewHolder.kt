/*
 * Turns member dashboard settings into an ordered list of dashboard entries and renders each one
 * as a clickable row. `buildItems` decides which entries appear and in what order, and sets the
 * section header from the settings. `renderItems` maps each entry to a view built by `createItem`,
 * with a click action that may track an analytics event and then navigates or calls back. Both
 * methods use `context` and `binding` from `DashboardBaseViewHolder`, and `renderItems` expects
 * only the `ItemType` values that `buildItems` produces.
 */
package app.brivanor.viewholder

import analytics.Analytics
import android.view.View
import app.R
import base.StringRes
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.utils.NavigationUtils
import coupon.CouponListType
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import brivanor.viewmodel.DashboardBaseViewHolder
import memberzonedata.MemberDashboardData
import com.torlanix.nineyirouter.NyRouter
import notify.NotifyTabType
import notification.NotificationPreferences
import router.routes.memberCardManagerRoute
import viewdata.ListItem
import virtualproduct.VirtualProductType

class MemberDashboardRegularViewHolder(
    itemView: View,
) : DashboardBaseViewHolder(itemView) {

    /**
     * Each subtype is one dashboard row. The data classes carry the value their click action
     * needs, either the carrier-code flag or the wallet callback.
     */
    sealed class ItemType :
        DashboardBaseViewHolder.DashboardItem {
        data class MemberCardManager(val hasCarrierCode: Boolean) : ItemType()
        data object MyCoupon : ItemType()
        data object MyEVoucher : ItemType()
        data object BrowseHistory : ItemType()
        data object NotifyMessage : ItemType()
        data object MyFavorite : ItemType()
        data class WalletManage(val onWalletManageClick: () -> Unit) : ItemType()
        data object TradesRecord : ItemType()
    }

    /**
     * Any item that is not `MemberDashboardData` counts as a placeholder.
     */
    override fun isPlaceholder(data: ListItem): Boolean = data !is MemberDashboardData

    override fun buildItems(data: ListItem): List<ItemType> {
        // Placeholders produce no entries, so the cast below only ever sees `MemberDashboardData`.
        if (isPlaceholder(data)) {
            return emptyList()
        }
        val memberData = data as MemberDashboardData

        // Inside `run`, the flags and `walletSettingData` below are read from the settings object.
        memberData.settings.run {
            // Header - MemberBlock Header
            setHeader(
                title = context.getString(R.string.brivanor_dashboard_header_online_shop_area),
                shouldShowTitle = IsShowMemberBlockTitle
            )

            // Items
            return mutableListOf<ItemType>().apply {
                // Order is fixed. With every flag off, the list is MyCoupon, BrowseHistory,
                // NotifyMessage, MyFavorite. With every flag on it has all eight entries, with
                // MemberCardManager first and TradesRecord last.
                if (isEnableMembershipCard) {
                    ItemType.MemberCardManager(memberData.hasCarrierCode).apply(::add)
                }
                add(ItemType.MyCoupon)

                if (IsEnableEVoucher) {
                    ItemType.MyEVoucher.apply(::add)
                }

                add(ItemType.BrowseHistory)
                add(ItemType.NotifyMessage)
                add(ItemType.MyFavorite)

                // Wallet Manage
                if (walletSettingData?.isEnabled == true) {
                    ItemType.WalletManage(
                        onWalletManageClick = memberData.onWalletManageClick,
                    ).apply(::add)
                }

                if (isShowOuterTradesHistory) ItemType.TradesRecord.apply(::add)
            }
        }
    }

    override fun renderItems(items: List<DashboardBaseViewHolder.DashboardItem>) {
        // Clearing first keeps a rebind from stacking rows on top of the previous ones.
        binding.container.removeAllViews()
        // The cast fails for any `DashboardItem` that is not an `ItemType`. Because `when` covers
        // the sealed class, a new subtype needs its own branch here.
        items.forEach { item ->
            when (val itemType = item as ItemType) {
                is ItemType.BrowseHistory -> createItem(
                    title = R.string.brivanor_dashboard_history,
                    icon = StringRes.ico_history,
                ) {
                    // The analytics event is sent before navigation, on every tap.
                    Analytics.getInstance().run {
                        trackEvent(
                            context.getString(StringRes.ga_ui_action),
                            context.getString(StringRes.ga_member),
                            context.getString(StringRes.ga_member_history)
                        )
                    }
                    NavigationUtils.browseHistory().open(context)
                }

                is ItemType.MemberCardManager -> createItem(
                    title = R.string.member_card_manager_title,
                    icon = StringRes.ico_id_card,
                ) {
                    // The carrier-code flag captured at build time is passed to the card manager
                    // screen.
                    memberCardManagerRoute(MemberCardManagerActivityArgs(itemType.hasCarrierCode))
                        .navigate(context, null)
                }

                is ItemType.MyCoupon -> createItem(
                    title = R.string.frontend_common_my_ecoupon,
                    icon = StringRes.ico_coupon,
                ) {
                    Analytics.getInstance().run {
                        trackEvent(
                            context.getString(StringRes.ga_ui_action),
                            context.getString(StringRes.ga_member),
                            context.getString(StringRes.ga_member_ecoupon)
                        )
                    }
                    CouponRouteFactory(context)
                        .createRoute(CouponListType.CollectedCouponList, CouponType.All)
                        .navigate(context, null)
                }

                is ItemType.MyEVoucher -> createItem(
                    title = R.string.brivanor_dashboard_evoucher,
                    icon = StringRes.ico_e_ticket,
                ) {
                    // The route is resolved by its string name, with the e-voucher list type
                    // packed into the bundle.
                    NyRouter.build(
                        VirtualProductArgs(VirtualProductType.EVoucherList).toBundle(),
                        "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                    ).navigate(context, null)
                }

                is ItemType.MyFavorite -> createItem(
                    title = R.string.sidebar_trace_salepage,
                    icon = StringRes.ico_heart,
                ) {
                    NavigationUtils.myFavorite().open(context)
                }

                is ItemType.NotifyMessage -> createItem(
                    title = R.string.brivanor_dashboard_notify,
                    icon = StringRes.ico_megaphone,
                    showBadge = NotificationPreferences(context).run {
                        // The badge state is read once per render, and it is false when the key
                        // has never been written.
                        sharedPreferences.getBoolean(
                            "com.torlanix.notifymessage.has.new.notify.message",
                            false
                        )
                    },
                ) {
                    Analytics.getInstance().run {
                        trackEvent(
                            context.getString(StringRes.ga_ui_action),
                            context.getString(StringRes.ga_member),
                            context.getString(StringRes.ga_member_notify)
                        )
                    }
                    NavigationUtils.notifyMessage(
                        NotifyTabType.MemberMessage,
                    ).open(context)
                }

                is ItemType.TradesRecord -> createItem(
                    title = R.string.brivanor_trades_history,
                    icon = StringRes.ico_bill,
                ) {
                    NyRouter.build("com.torlanix.base.router.args.TradesHistoryWebFragment")
                        .navigate(context, null)
                }

                is ItemType.WalletManage -> createItem(
                    subtitle = AppConfig.current().walletManageTitle(),
                    icon = StringRes.ico_wallet,
                ) {
                    // The action comes from `MemberDashboardData`, so this holder does not decide
                    // what wallet management does.
                    itemType.onWalletManageClick()
                }
            }.apply(binding.container::addView)
        }
    }
}
