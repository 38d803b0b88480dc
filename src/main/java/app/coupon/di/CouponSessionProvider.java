package app.coupon.di;

public final class CouponSessionProvider implements ds.b_2 {
    public final StringIds module;

    public CouponSessionProvider(StringIds module) {
        this.module = module;
    }

    /**
     * Returns a new CouponSessionController per call. A null module throws NullPointerException at
     * getClass().
     */
    @Override
    public final Object get() {
        this.module.getClass();
        return new CouponSessionController();
    }
}
