package app.routing.ids;

/**
 * Destination ids for the router, written as int literals with one field per screen or target. The
 * 22 values are consecutive, from 2131954622 to 2131954643, and rise in the alphabetical order of
 * the field names. As a result, routingCouponDetailActivity is the lowest value and
 * routingSocialSignInRegisterFragment the highest.
 */
public final class RoutingDestinationIds {
    /**
     * The fields are non-final, so any code can reassign them, and readers get whatever value is
     * current at the time they read.
     */
    public static int routingCouponDetailActivity = 2131954622;

    public static int routingCouponHistoryFragment = 2131954623;

    public static int routingCouponListTabFragment = 2131954624;

    public static int routingCouponMainActivity = 2131954625;

    public static int routingCouponPointExchangeListActivity = 2131954626;

    public static int routingCouponProductActivity = 2131954627;

    public static int routingCouponSelectStoreWebViewFragment = 2131954628;

    public static int routingExternalDestination = 2131954629;

    public static int routingFDLDestination = 2131954630;

    public static int routingForceResetPasswordFragment = 2131954631;

    public static int routingIndependentThirdPartyLoginWebFragment = 2131954632;

    public static int routingLoginChecksumFragment = 2131954633;

    public static int routingLoginMainActivity = 2131954634;

    public static int routingLoginMainFragment = 2131954635;

    public static int routingLoginPasswordFragment = 2131954636;

    public static int routingLoginRegisterFragment = 2131954637;

    public static int routingLoginSimpleFragment = 2131954638;

    public static int routingLoginThirdPartyPhoneVerifyFragment = 2131954639;

    public static int routingLoginThirdPartyReadyWebFragment = 2131954640;

    public static int routingMyCouponTabFragment = 2131954641;

    public static int routingShopCouponDetailActivity = 2131954642;

    public static int routingSocialSignInRegisterFragment = 2131954643;
}
