package salepage;

import routing.FragmentNavigator;
import routing.SchemeRoute;
import resources.StringRes;

public final class SalePageRoutes {
    /** The route to the product page of a sale page. */
    public static SchemeRoute of(int salePageId) {
        return new SchemeRoute.Builder(FragmentNavigator.context.getString(StringRes.scheme_salepage, salePageId)).build();
    }
}
