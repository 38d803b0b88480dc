package app.userdata

import android.content.Context
import com.google.gson.Gson
import persistence.KeyValueStorage

/** A KeyValueStorage in the app's SharedPreferences: each value as its JSON under its key. */
internal class PreferencesStorage(context: Context, namespace: String) : KeyValueStorage {
    private val preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun <T> put(type: Class<T>, value: T?, key: String) {
        if (value == null) {
            remove(key)
        } else {
            preferences.edit().putString(key, gson.toJson(value, type)).apply()
        }
    }

    override fun <T> get(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
