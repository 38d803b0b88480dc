package verification

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** An RxJava flatMap step for a Kotlin function. */
class FlatMapFunction<T : Any, R : Any>(private val function: (T) -> Publisher<R>) : Function<T, Publisher<R>> {
    override fun apply(t: T): Publisher<R> = function(t)
}
