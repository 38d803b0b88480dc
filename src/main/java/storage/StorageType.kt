package storage

/** How a storage keeps its values: plain values in shared preferences, or serialized to files. */
sealed class StorageType {

    object Basic : StorageType()

    class Serialized(val serializer: Serializer) : StorageType()
}
