package appinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * What the app shows of itself: its context and resources, name and logos.
 */
public interface AppInfo {
    Resources getResources();

    Drawable getLogo();

    Drawable getShopLogo();

    Context getContext();

    String getAppName();
}
