package routing;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.nineyirouter.RouteMeta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the app named by its scheme uri (torlanix://HOST/ID?…): the uri's host names the route
 * key of the route table, its path the route's id arg, and its query the other args.
 */
public final class SchemeRoute {
    /** Host of the uri: the route key, and the arg that takes the uri's path id (or null). */
    private static final Map<String, String[]> ROUTES = new HashMap<>();

    static {
        ROUTES.put("salepage", new String[] {"com.torlanix.base.router.args.ProductPageActivity", "salePageId"});
        ROUTES.put("hotsaleranking", new String[] {"com.torlanix.base.router.args.HotSaleRankingActivity", null});
        ROUTES.put("custompage", new String[] {"com.torlanix.base.router.args.CustomPage", "pageId"});
    }

    public final Uri uri;

    private SchemeRoute(Uri uri) {
        this.uri = uri;
    }

    public void navigate(Context context) {
        open(context, null);
    }

    /** Opens the uri's route; false when no route has its host or the route didn't open. */
    public boolean open(Context context, Bundle extras) {
        RouteMeta route = toRoute(extras);
        if (route == null) {
            Log.w("SchemeRoute", "no route for " + uri);
            return false;
        }
        return route.navigate(context, null);
    }

    /** The route of the table that the uri names, with its args; null when no route has its host. */
    public RouteMeta toRoute(Bundle extras) {
        String host = uri.getHost();
        String[] route = host == null ? null : ROUTES.get(host.toLowerCase());
        if (route == null) {
            return null;
        }
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        List<String> path = uri.getPathSegments();
        if (route[1] != null && !path.isEmpty()) {
            args.putInt(route[1], Integer.parseInt(path.get(0)));
        }
        for (String name : uri.getQueryParameterNames()) {
            args.putString(name, uri.getQueryParameter(name));
        }
        return NyRouter.build(args, route[0]);
    }

    public static final class Builder {
        private final Uri.Builder uri;

        public Builder(String scheme) {
            this.uri = Uri.parse(scheme).buildUpon();
        }

        public Builder appendQueryParameter(String key, String value) {
            uri.appendQueryParameter(key, value);
            return this;
        }

        public SchemeRoute build() {
            return new SchemeRoute(uri.build());
        }
    }
}
