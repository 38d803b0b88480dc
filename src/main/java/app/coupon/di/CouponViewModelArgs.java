/*
 * Plain mutable holder for a result handler, a token, a start and end time, and the ViewModelStore
 * and Lifecycle owners. It carries no logic.
 */
package app.coupon.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.rx.ResultHandler;

public final class CouponViewModelArgs {
    public Long endTime;
    public LifecycleOwner lifecycleOwner;
    public String token;
    public ResultHandler bus;
    public Long startTime;
    public ViewModelStoreOwner viewModelStoreOwner;
}
