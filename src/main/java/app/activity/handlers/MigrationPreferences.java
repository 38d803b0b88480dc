/*
 * Wraps the private "com.torlanix.app.migration" SharedPreferences and turns its stored
 * appRegisterDate string into epoch milliseconds. The first getInstance call needs AppContainer's
 * resource provider context to be ready, and getAppRegisterTime also needs AppGlobals.context for
 * the date pattern.
 */
package app.activity.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import container.AppContainer;

/**
 * Lazily created singleton over the "com.torlanix.app.migration" preferences.
 */
public final class MigrationPreferences {
    public static MigrationPreferences instance;
    public final SharedPreferences preferences;

    public static MigrationPreferences getInstance() {
        if (instance == null)
            instance = new MigrationPreferences();

        return instance;
    }

    public MigrationPreferences() {
        Context context = AppContainer.getInstance().resourceProvider.getContext();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.torlanix.app.migration", 0);
    }

    public final long getAppRegisterTime() {
        String defaultDate = "2013/07/01 00:00";
        // A missing key falls back to the fixed default string, which is then parsed like any
        // stored value.
        String appRegisterDate = this.preferences.getString("appRegisterDate", defaultDate);

        long appRegisterTime = 0;
        try {
            Resources resources = AppGlobals.context.getResources();
            // Uses the default locale and time zone, so the same text can yield different
            // milliseconds in different zones; an invalid pattern throws IllegalArgumentException,
            // which is not caught.
            SimpleDateFormat sdf = new SimpleDateFormat(resources.getString(StringResources.date_format_yyyy_mm_dd_hh_mm));
            appRegisterTime = sdf.parse(appRegisterDate).getTime();
        } catch (ParseException ex) {
            ex.getStackTrace();
        }

        // Stays 0 when parsing fails, so callers cannot tell an unparseable date from the epoch
        // itself.
        return appRegisterTime;
    }
}
