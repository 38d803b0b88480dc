/*
 * Empty implementation of CouponPresenterContract that adds no state or behavior.
 */
package app.coupon.di;

import app.coupon.repo.CouponPresenterContract;

public final class CouponPresenter implements CouponPresenterContract {
}
