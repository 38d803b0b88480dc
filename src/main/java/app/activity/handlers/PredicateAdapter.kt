/*
 * Adapts a Kotlin one-argument lambda to java.util.function.Predicate, delegating test.
 */
package app.activity.handlers

import java.util.function.Predicate

class PredicateAdapter<T>(private val function: (T) -> Boolean) : Predicate<T> {

    override fun test(t: T): Boolean = function(t)
}
