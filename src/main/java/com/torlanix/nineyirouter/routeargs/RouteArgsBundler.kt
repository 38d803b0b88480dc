/*
 * Stores one value in a Bundle under key, choosing the put call by the value's runtime type; a
 * null value removes the key.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts a route's arg into its args bundle under the arg's name. */
object RouteArgsBundler {
    @JvmStatic
    fun <T> put(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        // Branches are checked in order, so a Bundle is stored as a Bundle, not as a Parcelable;
        // an unsupported type throws and names the given class.
        when (value) {
            null -> bundle.remove(key)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("${type.name} can't go into a Bundle")
        }
    }

    @JvmStatic
    fun <T> putArg(type: Class<T>, bundle: Bundle, value: T?, key: String) = put(type, bundle, value, key)
}
