package router.routes;

import resources.StringRes;
import routing.FragmentNavigator;
import routing.SchemeRoute;

public final class RouteMetaFactory {
    /** The hot-sale ranking page. */
    public static SchemeRoute hotSaleRanking() {
        return new SchemeRoute.Builder(FragmentNavigator.context.getString(StringRes.scheme_hot_sale_ranking)).build();
    }
}
