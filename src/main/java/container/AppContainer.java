package container;

import android.content.Context;

import app.activity.handlers.AppGlobals;
import app.activity.handlers.AppInfoProvider;
import appinfo.AppInfo;

/**
 * The app-wide objects; resourceProvider gives the app's resources, context, name and logos.
 */
public final class AppContainer {
    private static AppContainer instance;

    public final AppInfo resourceProvider = new AppInfoProvider();

    /** The application context, for code that has none of its own. */
    public final ContextProvider contextProvider = new ContextProvider();

    public static final class ContextProvider {
        public Context getContext() {
            return AppGlobals.context;
        }
    }

    private AppContainer() {
    }

    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }
}
