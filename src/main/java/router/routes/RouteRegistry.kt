package router.routes

import routedsl.RouteListBuilder

class RouteRegistry : (RouteListBuilder) -> Unit {
    companion object {
        val instance = RouteRegistry()
    }

    /**
     * Adds every route registration to listBuilder. Each entry is a companion singleton, so no
     * registration object is created here, and calling this again passes the same objects. Each
     * registration appears once in this list.
     */
    override fun invoke(listBuilder: RouteListBuilder) {
        with(listBuilder) {
            // Fragment registrations go through nyfragment and activity registrations through
            // nyactivity. For each registration shown, the call matches the class it registers:
            // RewardPointTabFragment via nyfragment, BarcodeScannerActivity via nyactivity.
            nyfragment(MyTradesOrderDetailFragmentRegistration.instance)
            nyfragment(SecondFragmentRegistration.instance)
            nyfragment(ShoppingGuideFragmentRegistrar.instance)
            nyfragment(RegularOrderFragmentRegistration.instance)
            nyfragment(FifthFragmentRegistration.instance)
            nyactivity(FirstActivityRegistration.instance)
            nyactivity(StandardScanResultRegistration.instance)
            nyactivity(BarcodeScannerRegistration.instance)
            nyfragment(RewardPointTabRegistration.instance)
            nyfragment(RegularOrderInstructionRegistration.instance)
            // PayPromotionWebViewFragment is a fragment, so it is added with nyfragment even
            // though its route key differs from its class name.
            nyfragment(PayPromotionWebViewRegistration.instance)
            nyactivity(ProductPageRegistration.instance)
            nyactivity(ProductSpecChartRegistration.instance)
            nyactivity(NavigationPageActivityRegistrar.instance)
            nyfragment(AccumulativeConsumptionWebFragmentRegistrar.instance)
            nyfragment(BrivaNorFragmentV3Registrar.instance)
            nyfragment(MemberLevelWebFragmentRegistrar.instance)
            nyactivity(MemberCardManagerActivityRegistration.instance)
            nyfragment(MemberBindCardFragmentRegistration.instance)
            nyfragment(ForgetMemberCardFragmentRegistration.instance)
            nyfragment(VerifyCodeFragmentRegistration.instance)
            nyfragment(ForgottenMemberCardBindFragmentRegistration.instance)
            nyfragment(MemberCardPrivacyPolicyFragmentRegistration.instance)
            nyactivity(BrivaNorSettingActivityRegistration.instance)
            nyactivity(VerifyPhoneOnlyActivityRegistration.instance)
            nyfragment(PointSwapRelayWebViewRegistration.instance)
            nyfragment(VirtualProductWebViewFragmentRegistration.instance)
            nyactivity(MemberLoyaltyPointActivityRegistration.instance)
            nyactivity(WalletWelcomeActivityRegistration.instance)
            nyfragment(NineteenthFragmentRegistration.instance)
            nyfragment(TwentiethFragmentRegistration.instance)
            nyfragment(TwentyFirstFragmentRegistration.instance)
            nyactivity(LiveBuyWebRegistration.instance)
            nyactivity(AddOnsDetailWebRegistration.instance)
            nyactivity(AddOnsExtraPurchaseListRegistration.instance)
            nyactivity(SalePageBundleWebRegistration.instance)
            // LegacyDcWebView goes through nyactivity. Its class name has no Activity suffix, so
            // the kind cannot be read from the name.
            nyactivity(LegacyDcWebRegistration.instance)
            nyfragment(StampPointPageWebFragmentRegistrar.instance)
            nyfragment(QuestionInsertFragmentRegistrar.instance)
            nyfragment(MyTradesOrderDetailV2Registrar.instance)
            nyactivity(WebViewContentActivityRegistration.instance)
            nyfragment(FeverSocialWebFragmentRegistration.instance)
            nyfragment(BindingFavoriteLocationFragmentRegistration.instance)
            nyfragment(TradesHistoryWebFragmentRegistration.instance)
            nyfragment(LocationRefereeListFragmentRegistration.instance)
            nyactivity(MainActivityRegistration.instance)
            nyactivity(ContentFragmentHolderActivityRegistration.instance)
            nyactivity(BrandSalePageListActivityRegistration.instance)
            nyfragment(BrandListFragmentRegistration.instance)
            nyfragment(O2OLocationListFragmentRegistration.instance)
            nyfragment(StoreStockQueryFragmentRegistration.instance)
            nyfragment(StoreStockQueryResultFragmentRegistration.instance)
            nyfragment(ThirtyThirdFragmentRegistration.instance)
            nyactivity(TwentyFirstActivityRegistration.instance)
        }
    }
}
