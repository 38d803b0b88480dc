/*
 * Adapts ProductListExtractor to an RxJava Function. It rejects a null input with a "p0"
 * NullPointerException and casts the result to ECouponProductList.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.data.model.ecoupon.ECouponProductList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponProductListMapper implements Function {

    public final Function1 function;

    public ECouponProductListMapper(ProductListExtractor productListExtractor) {
        this.function = productListExtractor;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (ECouponProductList) function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
