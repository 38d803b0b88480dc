/*
 * Holds one mutable service reference, which stays null until a caller assigns it.
 */
package app.coupon.di;

import app.coupon2.AlmeRioService;

public final class CouponApiHolder {
    public AlmeRioService couponApi;
}
