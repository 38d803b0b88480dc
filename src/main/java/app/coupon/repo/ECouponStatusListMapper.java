/*
 * Adapts CouponService.StatusListFunction to an RxJava Function that null-checks its input as "p0"
 * and casts the function's output to ECouponMemberECouponStatusList.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponStatusListMapper implements Function {

    public final Function1 function;

    public ECouponStatusListMapper(CouponService.StatusListFunction statusListFunction) {
        this.function = statusListFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (ECouponMemberECouponStatusList)
            function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
