package tp

import android.view.View

/**
 * Keeps the views built for Compose slots, by key, and hands one back that no longer sits in a
 * parent before building another.
 */
class ComposableSlotFactory {
    private val views = HashMap<Any, MutableList<View>>()

    fun getOrCreate(key: Any, factory: () -> View): View {
        val built = views.getOrPut(key) { mutableListOf() }
        built.firstOrNull { it.parent == null }?.let { return it }
        return factory().also { built.add(it) }
    }
}
