/*
 * Wraps a Kotlin one-argument function as an RxJava Function for use in stream operators. The
 * index fixed at construction picks the result cast: 0 casts to BigDecimal, and any other index
 * casts to MappingResult.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.functions.Function;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

import result.MappingResult;

public final class BigDecimalMapper implements Function {

    public final int index;
    public final Function1 function;

    public BigDecimalMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        // A null input is rejected with a NullPointerException tagged "p0" before the function
        // runs. A result of the wrong type throws ClassCastException.
        switch (index) {
            case 0:
                return (BigDecimal)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                return (MappingResult)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}
