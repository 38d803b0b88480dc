package container;

import android.content.Context;

import app.activity.handlers.AppGlobals;

/**
 * The app-wide objects; resourceProvider gives the application's resources.
 */
public final class AppContainer {
    private static AppContainer instance;

    public final Context resourceProvider;

    private AppContainer(Context context) {
        this.resourceProvider = context;
    }

    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer(AppGlobals.context);
        }
        return instance;
    }
}
