package app.coupon.repo;

/**
 * What the coupon graph hands out as its presenter (CouponPresenter); no caller reads members of it.
 */
public interface CouponPresenterContract {
}
