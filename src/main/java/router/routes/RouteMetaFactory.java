package router.routes;

import com.torlanix.base.router.args.MemberCardManagerActivityArgs;
import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.nineyirouter.RouteMeta;

/**
 * Routes to the app's screens (until the app's router comes in with RouteMetaFactory.kt).
 */
public final class RouteMetaFactory {
    /** The hot-sale ranking page. */
    public static RouteMeta hotSaleRanking() {
        return NyRouter.build("com.torlanix.base.router.args.HotSaleRankingActivity");
    }

    /** The member card manager, with whether the member has a carrier code. */
    public static RouteMeta memberCardManagerRoute(MemberCardManagerActivityArgs args) {
        return NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity").withInfo(new MemberCardManagerActivityArgsBundler(args));
    }
}
