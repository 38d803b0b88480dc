package sidebar

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each item.
 */
class Function1Consumer<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler.invoke(t)
    }
}
