package app.coupon.repo;

import com.facebook.gamingservices.Utils;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function over a stored Kotlin function. The result of Utils.invokeChecked must be an
 * ECouponMemberECouponStatusList or the cast throws.
 */
public final class ECouponStatusListMapper implements Function {

    public final Function1 function;

    public ECouponStatusListMapper(CouponService.StatusListFunction statusListFunction) {
        this.function = statusListFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (ECouponMemberECouponStatusList)
            Utils.invokeChecked(function, "$tmp0", obj, "p0", obj);
    }
}
