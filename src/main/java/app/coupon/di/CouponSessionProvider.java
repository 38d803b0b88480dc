/*
 * Dagger factory returning a new CouponSessionController on each get(). CouponComponent memoizes
 * it, so screens share one.
 */
package app.coupon.di;

import dagger.internal.Factory;

public final class CouponSessionProvider implements Factory {
    public final StringIds module;

    public CouponSessionProvider(StringIds module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new CouponSessionController();
    }
}
