/*
 * Dagger factory returning a new CouponPresenter on each get(). CouponComponent memoizes it, so
 * one presenter exists per component.
 */
package app.coupon.di;

import dagger.internal.Factory;

public final class CouponPresenterProvider implements Factory {
    public final StringIds module;

    public CouponPresenterProvider(StringIds module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new CouponPresenter();
    }
}
