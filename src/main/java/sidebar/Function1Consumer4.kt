package sidebar

import io.reactivex.functions.Consumer

/**
 * Bridges an RxJava Consumer to a plain Kotlin handler, passing items through.
 */
class Function1Consumer4<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler.invoke(t)
    }
}
