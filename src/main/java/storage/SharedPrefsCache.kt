/*
 * Keeps values in a private SharedPreferences file named by the namespace. Each change is made on
 * an editor by one of the editor lambdas and then committed with the editor's asynchronous apply.
 * get can return only String, Int, Boolean, Float and Long, the same types that PutValueLambda
 * writes.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import logging.Logger
import storage.KeyValueStorage

/**
 * Key-value storage backed by shared preferences.
 */
class SharedPrefsCache(context: Context, namespace: String) : KeyValueStorage {

    object ClearAllLambda : (SharedPreferences.Editor) -> Unit {
        override fun invoke(editor: SharedPreferences.Editor) {
            editor.clear()

        }
    }


    class RemoveKeyLambda(private val key: String) : (SharedPreferences.Editor) -> Unit {
        override fun invoke(editor: SharedPreferences.Editor) {
            editor.remove(key)
        }
    }


    override fun <T> put(
        type: Class<T>,
        value: T?,
        key: String
    ) {
        // The inner apply is Kotlin's scope function, which returns the editor. The outer apply
        // commits the change asynchronously.
        preferences.edit().apply { PutValueLambda(value, key).invoke(this) }.apply()
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    override fun clear() {
        preferences.edit().apply { ClearAllLambda.invoke(this) }.apply()
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun <T> get(key: String, type: Class<T>): T? {
        return if (!preferences.contains(key)) {
            // Only the verbose log level is read; nothing is logged
            Logger.level
            Logger.Level.VERBOSE
            null
        } else {
            try {
                // The matches are against primitive classes, so a boxed class such as
                // java.lang.Integer falls to else and yields null. The default arguments are never
                // returned, because contains was checked above.
                val value: Any? = when (type) {
                    String::class.java -> preferences.getString(key, null)
                    Int::class.javaPrimitiveType -> preferences.getInt(key, 0)
                    Boolean::class.javaPrimitiveType -> preferences.getBoolean(key, false)
                    Float::class.javaPrimitiveType -> preferences.getFloat(key, 0F)
                    // An Int stored under the key and read with the Long type makes getLong throw
                    // ClassCastException, which the catch below turns into null.
                    Long::class.javaPrimitiveType -> preferences.getLong(key, 0L)
                    else -> null
                }
                // T is erased, so this cast performs no runtime check. A mismatch appears only
                // where the caller uses the value.
                value as T
            } catch (ex: ClassCastException) {
                Logger.level
                Logger.Level.VERBOSE
                null
            }
        }
    }

    override fun remove(key: String) {
        preferences.edit().apply { RemoveKeyLambda(key).invoke(this) }.apply()
    }
}
