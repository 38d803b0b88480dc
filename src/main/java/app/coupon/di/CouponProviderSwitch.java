/*
 * Dagger factory whose type code picks the product: 0 returns a new ShopInfo on each call. Any
 * other code treats source as a Moshi provider and wraps its instance in a new MoshiAdapter.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.Factory;

import adapters.MoshiAdapter;

import com.squareup.moshi.Moshi;

import app.activity.handlers.ShopInfo;

public final class CouponProviderSwitch implements Factory {
    public final int type;
    public final Object source;

    public CouponProviderSwitch(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                ((StringIds) this.source).getClass();
                return new ShopInfo();
            default:
                return new MoshiAdapter((Moshi) ((Provider) this.source).get());
        }
    }
}
