/*
 * Adapts ShortDescriptionExtractor to an RxJava Function. It null-checks the input as "p0" and
 * casts the result to String.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function {

    public final Function1 function;

    public StringMapper(ShortDescriptionExtractor stringExtractor) {
        this.function = stringExtractor;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (String) function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
