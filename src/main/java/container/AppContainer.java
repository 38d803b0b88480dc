package container;

import app.activity.handlers.AppInfoProvider;
import appinfo.AppInfo;

/**
 * The app-wide objects; resourceProvider gives the app's resources, context, name and logos.
 */
public final class AppContainer {
    private static AppContainer instance;

    public final AppInfo resourceProvider = new AppInfoProvider();

    private AppContainer() {
    }

    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }
}
