package app.coupon.di;

import android.content.Context;

import core.AppComponentHolder;

import defaults.DefaultModule;
import defaults.DefaultValue;

public final class CouponContextProvider implements ds.b_2 {
    public final int type;
    public final Object source;

    public CouponContextProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    /**
     * Type 0 needs a StringIds source and returns the context from AppComponentHolder. Any other
     * type needs a DefaultModule source and returns DefaultValue.INSTANCE. A wrong source type
     * throws ClassCastException, and a null one throws NullPointerException.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                ((StringIds) this.source).getClass();
                Context context = AppComponentHolder.getInstance().component.getContext();
                yb.e_2.c(context);
                return context;
            }
            default: {
                ((DefaultModule) this.source).getClass();
                DefaultValue value = DefaultValue.INSTANCE;
                yb.e_2.c(value);
                return value;
            }
        }
    }
}
