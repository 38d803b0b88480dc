package persistence

/** Values of a type stored under string keys. */
interface KeyValueStorage {
    fun <T> put(type: Class<T>, value: T?, key: String)

    fun <T> get(key: String, type: Class<T>): T?

    fun remove(key: String)

    fun clear()
}
