package verification

import io.reactivex.functions.Consumer

/** An RxJava consumer for a Kotlin function. */
class ConsumerAdapter<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
