/*
 * Adapts a Kotlin one-argument lambda to java.util.function.Function, delegating apply.
 */
package app.activity.handlers

import java.util.function.Function

class FunctionAdapter2<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(t: T): R = function(t)
}
