package app.coupon.di;

import app.coupon2.CouponApi;

/**
 * Mutable holder; couponApi stays null until assigned.
 */
public final class CouponApiHolder {
    public CouponApi couponApi;
}
