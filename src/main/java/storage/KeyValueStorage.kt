package storage

/** Values stored under string keys; a null value removes the key. */
interface KeyValueStorage {

    fun <T> put(type: Class<T>, value: T?, key: String)

    /** The value under [key] read as [type], or null when there is none. */
    fun <T> get(key: String, type: Class<T>): T?

    fun remove(key: String)

    /** Removes every key. */
    fun clear()
}
