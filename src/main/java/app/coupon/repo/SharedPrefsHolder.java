/*
 * Holds one SharedPreferences instance, obtained from PreferencesFactory for the given Context
 * when the holder is constructed.
 */
package app.coupon.repo;

import android.content.Context;
import android.content.SharedPreferences;

import preferences.PreferencesFactory;

public final class SharedPrefsHolder {
    public final SharedPreferences preferences;

    public SharedPrefsHolder(Context context) {
        this.preferences = PreferencesFactory.create(context);
    }
}
