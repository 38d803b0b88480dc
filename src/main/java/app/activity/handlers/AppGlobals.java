/*
 * Process-wide static slots for the current Activity, Application and Context; each stays null
 * until other code assigns it, and getApplication just returns the application slot.
 */
package app.activity.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.cms.CmsService;

public final class AppGlobals {
    public static Activity activity;
    public static Application application;
    public static Context context;
    public static AppGlobals instance;
    /**
     * Instance field, reached through the static instance slot rather than statically.
     */
    public CmsService service;

    public static Application getApplication() {
        return AppGlobals.application;
    }
}
