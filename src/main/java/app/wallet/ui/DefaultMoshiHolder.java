package app.wallet.ui;

/**
 * Provides shared instance for moshi
 */
public final class DefaultMoshiHolder {
    /**
     * Built once in the static initializer and shared by every caller.
     */
    public static final ur.c0_2 moshi;

    static {
        ur.c0_2.a_2 builder = new ur.c0_2.a_2();
        builder.c(new xr.b_2());
        moshi = new ur.c0_2(builder);
    }
}
