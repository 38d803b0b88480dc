package app.coupon.di;

public final class CouponPresenterProvider implements dagger.internal.Factory {
    public final StringIds module;

    public CouponPresenterProvider(StringIds module) {
        this.module = module;
    }

    /**
     * Returns a new CouponPresenter per call. A null module throws NullPointerException at
     * getClass().
     */
    @Override
    public final Object get() {
        this.module.getClass();
        return new CouponPresenter();
    }
}
