/*
 * Adapts CouponService.StringFunction to an RxJava Function. It rejects a null input with a "p0"
 * NullPointerException and casts the function's result to String.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CouponStringMapper implements Function {

    public final Function1 function;

    public CouponStringMapper(CouponService.StringFunction stringFunction) {
        this.function = stringFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (String) function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
