/*
 * Wraps a Kotlin function as an RxJava Function whose fixed index selects the result cast. Index 0
 * casts to MemberCouponSetupReturnData, and any other index casts to Boolean.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SetupReturnMapper implements Function {

    public final int index;
    public final Function1 function;

    public SetupReturnMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        // Every branch rejects a null input with the "p0" message before invoking the function.
        switch (index) {
            case 0:
                return (MemberCouponSetupReturnData)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                return (Boolean)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}
