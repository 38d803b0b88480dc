/*
 * Wraps a Kotlin two-argument lambda as an RxJava BiFunction, forwarding apply to it unchanged.
 */
package app.activity.handlers

import io.reactivex.functions.BiFunction

class BiFunctionAdapter<T1 : Any, T2 : Any, R : Any>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R = function(t1, t2)
}
