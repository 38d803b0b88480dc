package serialization.builtins

import serialization.core.KSerializer
import serialization.internal.IntSerializer
import serialization.internal.ListSerializer
import serialization.internal.MapSerializer
import serialization.internal.NullableSerializer
import serialization.internal.StringSerializer

public fun <E> listSerializer(elementSerializer: KSerializer<E>): ListSerializer<E> =
    ListSerializer(elementSerializer)

public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): MapSerializer<K, V> = MapSerializer(keySerializer, valueSerializer)

/**
 * A serializer that is already nullable is returned unchanged, so it is never wrapped twice.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.makeNullable(): KSerializer<T?> =
    if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>

/**
 * The return type is Unit, so callers get no serializer from this.
 */
public fun Int.Companion.serializer() {
    // Only loads the serializer object; nothing is returned
    val serializer = IntSerializer
}

public fun String.Companion.serializer() {
    // Only loads the serializer object; nothing is returned
    val serializer = StringSerializer
}
