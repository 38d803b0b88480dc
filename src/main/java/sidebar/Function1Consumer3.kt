package sidebar

import io.reactivex.functions.Consumer

/**
 * Forwards each emitted item unchanged to the wrapped handler function.
 */
class Function1Consumer3<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler.invoke(t)
    }
}
