/*
 * Adapts LocationDetailListExtractor to an RxJava Function. It rejects a null input with a "p0"
 * NullPointerException and casts the result to List.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function {

    public final Function1 function;

    public ListMapper(LocationDetailListExtractor locationDetailListExtractor) {
        this.function = locationDetailListExtractor;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (List) function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
