package delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A read-only property whose value the given Lazy makes on first read. */
class LazyDelegate<T>(private val lazy: Lazy<T>) : ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
