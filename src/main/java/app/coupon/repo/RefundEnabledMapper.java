/*
 * Wraps a Kotlin function as an RxJava Function whose fixed index selects the result cast. Index 0
 * casts to RefundECouponExchangePointEnabled, and any other index casts to SingleSource.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RefundEnabledMapper implements Function {

    public final int index;
    public final Function1 function;

    public RefundEnabledMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        // A null input throws with the "p0" message before the function runs. A result of the
        // wrong type fails with ClassCastException at the cast.
        switch (index) {
            case 0:
                return (RefundECouponExchangePointEnabled)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                return (SingleSource)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}
