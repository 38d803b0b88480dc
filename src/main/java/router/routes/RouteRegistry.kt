/*
 * Feeds sixty-five route registrations to a RouteListBuilder in a fixed order. Every argument
 * works like the registrations in this package, where each call to register pairs a screen class
 * name with its route entry. Among the registrations shown here, those for activities, such as
 * ProductPageRegistration, go through nyactivity, and those for fragments, such as
 * RewardPointTabRegistration, go through nyfragment. Registrations defined here are passed as
 * their companion instance, while the others are passed by bare name.
 */
package router.routes

import routebuilder.RouteListBuilder

class RouteRegistry : (RouteListBuilder) -> Unit {
    companion object {
        val instance = RouteRegistry()
    }

    /**
     * with makes listBuilder the receiver, so every nyactivity and nyfragment call below goes to
     * it, and a single invoke performs the whole list.
     */
    override fun invoke(listBuilder: RouteListBuilder) {
        with(listBuilder) {
            nyfragment(MyTradesOrderDetailFragmentRegistration)
            nyfragment(MyInvoiceDetailFragmentRegistration)
            nyfragment(ShoppingGuideFragmentRegistrar)
            nyfragment(CustomPageFragmentRegistrar)
            nyfragment(RegularOrderFragmentRegistration)
            nyfragment(InviteCodeFragmentRegistration)
            nyfragment(LoginChecksumFragmentRegistration)
            nyfragment(LoginThirdPartyPhoneVerifyFragmentRegistration)
            nyfragment(LoginFlowRegistrations)
            nyactivity(ScanResultActivityRegistration)
            // StandardScanResultRegistration.instance registers StandardScanResultActivity's class
            // name with StandardScanResultActivityRoute.
            nyactivity(StandardScanResultRegistration.instance)
            nyactivity(BarcodeScannerRegistration.instance)
            // RewardPointTabFragment, RegularOrderInstructionFragment and
            // PayPromotionWebViewFragment are fragments, so their registrations use nyfragment.
            nyfragment(RewardPointTabRegistration.instance)
            nyfragment(RegularOrderInstructionRegistration.instance)
            // This registers PayPromotionWebViewFragment under PayPromotionWebRoute.instance,
            // whose key is the literal "com.torlanix.base.router.args.PayPromotionWebFragment".
            nyfragment(PayPromotionWebViewRegistration.instance)
            // ProductPageRoute uses ProductPageActivityArgs, the same type that
            // ProductPageArgsBundler packs into a Bundle.
            nyactivity(ProductPageRegistration.instance)
            nyactivity(ProductSpecChartRegistration.instance)
            nyactivity(NavigationPageActivityRegistrar)
            nyfragment(AccumulativeConsumptionWebFragmentRegistrar)
            nyfragment(BrivaNorFragmentV3Registrar)
            nyactivity(SearchPageActivityRegistration)
            nyfragment(TraceListTabFragmentRegistration)
            nyfragment(MemberLevelWebFragmentRegistrar)
            nyactivity(MemberCardManagerActivityRegistration)
            nyfragment(MemberBindCardFragmentRegistration)
            nyfragment(ForgetMemberCardFragmentRegistration)
            nyfragment(VerifyCodeFragmentRegistration)
            nyfragment(ForgottenMemberCardBindFragmentRegistration)
            nyfragment(MemberCardPrivacyPolicyFragmentRegistration)
            nyactivity(BrivaNorSettingActivityRegistration)
            nyactivity(VerifyPhoneOnlyActivityRegistration)
            nyfragment(PointSwapRelayWebViewRegistration)
            nyfragment(VirtualProductWebViewFragmentRegistration)
            nyactivity(MemberLoyaltyPointActivityRegistration)
            nyactivity(WalletWelcomeActivityRegistration)
            nyactivity(WalletPageActivityRegistration)
            nyfragment(PayLaterDeclarationFragmentRegistration)
            nyfragment(QuickCheckoutWebFragmentRegistration)
            nyfragment(SalePageListFragmentRegistration)
            nyfragment(TagCategoryFragmentRegistration)
            // The web screens from this package are added here through nyactivity: LiveBuy, the
            // two add-on screens, the sale page bundle and LegacyDcWebView.
            nyactivity(LiveBuyWebRegistration.instance)
            nyactivity(AddOnsDetailWebRegistration.instance)
            nyactivity(AddOnsExtraPurchaseListRegistration.instance)
            nyactivity(SalePageBundleWebRegistration.instance)
            nyactivity(LegacyDcWebRegistration.instance)
            nyfragment(StampPointPageWebFragmentRegistrar)
            nyfragment(QuestionInsertFragmentRegistrar)
            nyfragment(MyTradesOrderDetailV2Registrar)
            nyactivity(WebViewContentActivityRegistration)
            nyfragment(FeverSocialWebFragmentRegistration)
            nyfragment(BindingFavoriteLocationFragmentRegistration)
            nyfragment(TradesHistoryWebFragmentRegistration)
            nyfragment(LocationRefereeListFragmentRegistration)
            nyactivity(MainActivityRegistration)
            nyactivity(ContentFragmentHolderActivityRegistration)
            nyactivity(BrandSalePageListActivityRegistration)
            nyfragment(BrandListFragmentRegistration)
            nyfragment(O2OLocationListFragmentRegistration)
            nyfragment(StoreStockQueryFragmentRegistration)
            nyfragment(StoreStockQueryResultFragmentRegistration)
            nyactivity(ShoppingCartV2Registration)
            nyactivity(ShoppingCartActivityRegistration)
            nyactivity(QuasaTraActivityRegistration)
            nyactivity(PromoteActivityRegistration)
            // This is the last registration, so one invoke ends after sixty-five calls on
            // listBuilder.
            nyactivity(PromotionGiftCatalogActivityRegistration)
        }
    }
}
