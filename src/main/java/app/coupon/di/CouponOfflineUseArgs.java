/*
 * Plain mutable holder pairing the activity info and display data that an offline coupon-use
 * screen is built from.
 */
package app.coupon.di;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

public final class CouponOfflineUseArgs {
    public CouponOfflineUseActivityInfo activityInfo;
    public CouponOfflineUseDisplayData displayData;
}
