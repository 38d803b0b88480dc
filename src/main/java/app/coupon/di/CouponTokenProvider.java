package app.coupon.di;

import com.torlanix.base.config.AppConfig;

public final class CouponTokenProvider implements ds.b_2 {
    public final StringIds module;

    public CouponTokenProvider(StringIds module) {
        this.module = module;
    }

    /**
     * Reads the token from AppConfig on each get(), after a null check on module.
     */
    @Override
    public final Object get() {
        this.module.getClass();
        AppConfig.instance.getClass();
        String token = AppConfig.getToken();
        yb.e_2.c(token);
        return token;
    }
}
