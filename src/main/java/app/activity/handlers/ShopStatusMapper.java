package app.activity.handlers;

import com.torlanix.data.model.shopapp.ShopStatus;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that delegates to a Kotlin Function1 and returns a ShopStatus.
 */
public final class ShopStatusMapper implements Function {

    /**
     * Set from a ShopStatusTransform, which fits here only because it is a Function1.
     */
    public final Function1 mapper;

    public ShopStatusMapper(AppEnableStatusMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        // A result that is not a ShopStatus throws ClassCastException.
        return (ShopStatus) mapper.invoke(input);
    }
}
