package sidebar

import io.reactivex.functions.Consumer

/**
 * Forwards each RxJava item unchanged to the wrapped Kotlin function.
 */
class Function1Consumer2<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler.invoke(t)
    }
}
