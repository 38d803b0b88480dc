package collections

import androidx.compose.runtime.Immutable

/** A read-only list that Compose may treat as stable, so a list that did not change skips recomposition. */
@Immutable
class StableList<out T>(private val items: List<T>) : List<T> by items {
    override fun equals(other: Any?): Boolean = other is StableList<*> && items == other.items
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = items.toString()
}
