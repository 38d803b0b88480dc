package router.routes;

import android.os.Bundle;
import com.torlanix.base.router.args.MemberCardManagerActivityArgs;
import resources.StringRes;
import route.RouteMetaBuilder;
import routing.FragmentNavigator;
import routing.SchemeRoute;

/**
 * Routes to the app's screens (until the app's router comes in with RouteMetaFactory.kt).
 */
public final class RouteMetaFactory {
    /** The hot-sale ranking page. */
    public static SchemeRoute hotSaleRanking() {
        return new SchemeRoute.Builder(FragmentNavigator.context.getString(StringRes.scheme_hot_sale_ranking)).build();
    }

    /** The member card manager, with whether the member has a carrier code. */
    public static RouteMetaBuilder memberCardManagerRoute(MemberCardManagerActivityArgs args) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasCarrierCode", args.getHasCarrierCode());
        return new RouteMetaBuilder("com.torlanix.base.router.args.MemberCardManagerActivity", bundle);
    }
}
