package storage

/** Turns stored values into text and back, for storages that keep text (files). */
interface Serializer {

    fun serialize(value: Any, type: Class<Any>): String

    /** The value read back from [text], or null when it can't be read as [type]. */
    fun <T> deserialize(type: Class<T>, text: String): T?
}
