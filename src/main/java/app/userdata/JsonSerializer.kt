/*
 * One Gson instance, with a LocalDateTime adapter, does both directions. deserialize returns null
 * instead of throwing when the text cannot be read as the requested type.
 */
package app.userdata

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import storage.Serializer

/** Values as their JSON, for a `storage.FileCache` that keeps the signed-in user and proactive messages. */
object JsonSerializer : Serializer {
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter).create()

    /** Date-times as their ISO text. */
    private object LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
        override fun write(out: JsonWriter, value: LocalDateTime?) {
            // Any value other than null is written as LocalDateTime.toString's ISO text, which
            // LocalDateTime.parse in read accepts back.
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(input: JsonReader): LocalDateTime? =
            if (input.peek() == JsonToken.NULL) input.nextNull().let { null } else LocalDateTime.parse(input.nextString())
    }

    override fun serialize(value: Any, type: Class<Any>): String = gson.toJson(value, type)

    override fun <T> deserialize(type: Class<T>, text: String): T? =
        try {
            gson.fromJson(text, type)
        } catch (e: JsonParseException) {
            // Malformed JSON and type mismatches both arrive here as JsonParseException or its
            // subclasses.
            null
        }
}
