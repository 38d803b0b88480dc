package app.coupon.di;

import dagger.Module;

/**
 * The coupon graph's module. Its providers' bodies live in the factories that take it
 * (CouponPresenterProvider, CouponBaseUrlProvider, ...), which only check that it is there.
 */
@Module
public final class StringIds {
}
