/*
 * Plain mutable holder for an activity, a token and a start and end time.
 */
package app.coupon.di;

import android.app.Activity;

public final class CouponListArgs {
    public Activity activity;
    public Long endTime;
    public String token;
    public Long startTime;
}
