package serialization.builtins

// The minified serialization.* names are kotlinx.serialization's public builtins.
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer as builtinSerializer

public fun <E> listSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> =
    ListSerializer(elementSerializer)

public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

/**
 * A serializer that is already nullable is returned unchanged, so it is never wrapped twice.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.makeNullable(): KSerializer<T?> =
    if (!descriptor.isNullable) (this as KSerializer<Any>).nullable as KSerializer<T?> else this as KSerializer<T?>

/**
 * The return type is Unit, so callers get no serializer from this.
 */
public fun Int.Companion.serializer() {
    // Only loads the serializer object; nothing is returned
    val serializer = Int.builtinSerializer()
}

public fun String.Companion.serializer() {
    // Only loads the serializer object; nothing is returned
    val serializer = String.builtinSerializer()
}
