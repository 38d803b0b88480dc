/*
 * Builds RouteMeta objects for navigation by asking NyRouter.build for a fixed string key. Routes
 * that take arguments then get a bundler through withInfo; when it is invoked with an InfoBuilder,
 * the bundler copies the args object into a Bundle. Because apply returns its receiver, every
 * function returns the same RouteMeta that build produced, with any info attached. Routes without
 * arguments return the built RouteMeta unchanged. The JvmName annotation lets Java callers reach
 * these functions as static methods of RouteMetaFactory.
 */
@file:JvmName("RouteMetaFactory")

package router.routes

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

fun productPageRoute(
    args: ProductPageActivityArgs
): RouteMeta {
    // The args are only captured by ProductPageArgsBundler here; they are not read until withInfo
    // invokes it.
    return NyRouter.build("com.torlanix.base.router.args.ProductPageActivity").apply {
        withInfo(ProductPageArgsBundler(args))
    }
}

fun memberCardManagerRoute(
    args: MemberCardManagerActivityArgs
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity").apply {
        withInfo(MemberCardManagerActivityArgsBundler(args))
    }
}

fun webViewContentRoute(
    args: WebActivityArgs
): RouteMeta {
    // This key uses the activity's own package rather than the com.torlanix.base.router.args prefix
    // the other keys share.
    return NyRouter.build("com.torlanix.web.WebViewContentActivity").apply {
        // WebActivityBundleBuilder writes all seven WebActivityArgs fields, including a nested
        // targetArguments Bundle.
        withInfo(WebActivityBundleBuilder(args))
    }
}

fun addOnsExtraPurchaseListWebRoute(
    args: AddOnsExtraPurchaseListWebArgs
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb").apply {
        withInfo(AddOnsExtraPurchaseListWebBundler(args))
    }
}

fun brandSalePageRoute(
    arg: BrandSalePageArg
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.brands.BrandSalePageActivity").apply {
        withInfo(BrandSalePageBundler(arg))
    }
}

fun mainActivityRoute(
    args: MainActivityArgs
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MainActivity").apply {
        withInfo(MainActivityArgsBundler(args))
    }
}

fun memberLoyaltyPointRoute(
): RouteMeta {
    // No withInfo call, so this route carries no argument bundle.
    return NyRouter.build("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

fun navigationPageRoute(
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.NavigationPageActivity")
}

fun salePageBundleWebRoute(
    args: SalePageBundleWebArgs
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.SalePageBundleWeb").apply {
        withInfo(SalePageBundleWebArgsBundler(args))
    }
}

fun couponMainActivityV2Route(
    arg: CouponMainActivityV2Arg
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2").apply {
        withInfo(CouponMainActivityV2Bundler(arg))
    }
}

fun couponStoreChooseRoute(
    arg: CouponStoreChooseActivityArg
): RouteMeta {
    // CouponStoreChooseBundleBuilder stores couponId and couponType, writing a null type as an
    // empty string.
    return NyRouter.build("com.torlanix.base.router.args.coupon.CouponStoreChooseActivity").apply {
        withInfo(CouponStoreChooseBundleBuilder(arg))
    }
}

fun hotSaleRankingRoute(
): RouteMeta {
    // This key is the same string as HotSaleRankingActivityRoute.key, and renaming one without the
    // other would split them.
    return NyRouter.build("com.torlanix.base.router.args.HotSaleRankingActivity")
}

fun verifyPhoneOnlyRoute(
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.VerifyPhoneOnlyActivity")
}
