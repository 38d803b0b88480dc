package app.activity.handlers

import android.content.SharedPreferences

/**
 * Reloads the owner when one of its watched keys changes.
 */
class PreferenceChangeListener(
    val owner: StringIds
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys outside watchedKeys are ignored. A null key reloads only if watchedKeys contains
        // null.
        if (owner.watchedKeys.contains(key)) {
            owner.reload()
        }
    }
}
