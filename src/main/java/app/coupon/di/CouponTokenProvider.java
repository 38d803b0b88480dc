/*
 * Dagger factory that supplies the member id as a string token, read afresh on each get().
 */
package app.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.torlanix.base.config.AppConfig;

public final class CouponTokenProvider implements Factory {
    public final StringIds module;

    public CouponTokenProvider(StringIds module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        AppConfig.INSTANCE.getClass();
        // The member signed in (the app's guid), empty with none.
        String token = java.util.Objects.toString(AppConfig.getMemberId(), "");
        // CouponComponent memoizes this provider, so the token read on first use stays fixed for
        // that component even if the member later changes.
        Preconditions.checkNotNullFromProvides(token);
        return token;
    }
}
