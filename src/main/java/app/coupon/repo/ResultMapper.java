/*
 * Wraps a Kotlin function as an RxJava Function whose fixed index selects the result cast. Index 0
 * casts to List and index 1 casts to SingleSource.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function {

    public final int index;
    public final Function1 function;

    public ResultMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        switch (index) {
            case 0:
                return (List) function.invoke(Objects.requireNonNull(obj, "p0"));
            case 1:
                return (SingleSource)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            // Any index other than 0 or 1 returns the function's output uncast, so a result of any
            // type passes through.
            default:
                return function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}
