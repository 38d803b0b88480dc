/*
 * Implements AppInfo by reading the static AppGlobals slots, so AppGlobals.context must be set
 * before getResources or getContext, and AppGlobals.application before either logo getter, or a
 * NullPointerException follows.
 */
package app.activity.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import appinfo.AppInfo;

public final class AppInfoProvider implements AppInfo {

    public AppInfoProvider() {
    }

    @Override
    public final Resources getResources() {
        return AppGlobals.context.getResources();
    }

    @Override
    public final Drawable getLogo() {
        // Logos resolve through the Application's resources, not AppGlobals.context, so both slots
        // matter.
        android.content.res.Resources resources = AppGlobals.application.getResources();
        return resources.getDrawable(DrawableResources.logo_nav);
    }

    @Override
    public final Drawable getShopLogo() {
        android.content.res.Resources resources = AppGlobals.application.getResources();
        return resources.getDrawable(DrawableResources.shoplogo_brand);
    }

    @Override
    public final Context getContext() {
        return AppGlobals.context;
    }

    @Override
    public final String getAppName() {
        // Fixed string, not read from resources and not localized.
        return "Storefront";
    }
}
