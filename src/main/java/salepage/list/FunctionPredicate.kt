/*
 * Adapts a function to a Java Predicate, casting its result to Boolean.
 */
package salepage.list

import java.util.function.Predicate

class FunctionPredicate(
    val function: Function1<Any?, Any?>,
) : Predicate<Any?> {
    override fun test(o: Any?): Boolean {
        return function.invoke(o) as Boolean
    }
}
