/*
 * Adapts a ListSource, held as a Kotlin Function1, into an RxJava Function whose apply returns the
 * List that ListSource produces.
 */
package app.activity.handlers;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function {
    public final Function1 transform;

    public ListMapper(ListSource listSource) {
        this.transform = listSource;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 tmp0 = this.transform;
        Object p0 = obj;
        // A result that is not a List throws ClassCastException.
        return (List) tmp0.invoke(p0);
    }
}
