package routing;

import android.content.Context;

import app.activity.handlers.AppGlobals;
import resources.StringRes;

public final class FragmentNavigator {
    /** The application context the routes read their schemes from. */
    public static Context context = AppGlobals.context;

    /** The page of one info module (article, video, album) under the given title. */
    public static SchemeRoute infoModule(int id, String type, String title) {
        return new SchemeRoute.Builder(context.getString(StringRes.scheme_infomodule, type, id))
                .appendQueryParameter("title", title).build();
    }
}
