/*
 * Adapts a Kotlin Function1 to an RxJava Function.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Maps an e-coupon answer through its extractor.
 */
public final class ECouponDataMapper implements Function {

    public final Function1 function;

    public ECouponDataMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A null input throws NullPointerException with message p0 instead of reaching the
        // extractor.
        return function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
