package app.userdata

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import persistence.KeyValueStorage

/** A KeyValueStorage in the app's SharedPreferences: each value as its JSON under its key. */
internal class PreferencesStorage(context: Context, namespace: String) : KeyValueStorage {
    private val preferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter).create()

    /** Date-times as their ISO text. */
    private object LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
        override fun write(out: JsonWriter, value: LocalDateTime?) {
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(input: JsonReader): LocalDateTime? =
            if (input.peek() == JsonToken.NULL) input.nextNull().let { null } else LocalDateTime.parse(input.nextString())
    }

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
