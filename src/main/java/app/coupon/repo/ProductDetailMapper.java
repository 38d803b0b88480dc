/*
 * Adapts ProductDetailFunction to an RxJava Function. It null-checks the input with the "p0"
 * message and casts the function's output to ProductDetail.
 */
package app.coupon.repo;

import java.util.Objects;

import ecoupon.ProductDetail;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ProductDetailMapper implements Function {

    public final Function1 function;

    public ProductDetailMapper(ProductDetailFunction productDetailFunction) {
        this.function = productDetailFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (ProductDetail)
            function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}
