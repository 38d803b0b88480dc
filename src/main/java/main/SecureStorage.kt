package main

import android.content.Context
import core.ContextProvider

/** The device's private values (its push guid and the like), in the app's store that AppPreferences reads. */
class SecureStorage(context: Context = ContextProvider.getInstance().context) {
    private val prefs = context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)

    fun contains(key: String): Boolean = prefs.contains(key)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""
}
