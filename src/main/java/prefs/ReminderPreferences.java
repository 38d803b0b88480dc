package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the order reminder keeps between launches: the order and status it last showed and the
 * expand state the member left it in.
 */
public final class ReminderPreferences {
    private static final String NAME = "trades_order_reminder";
    private static final String ORDER_CODE = "order_code";
    private static final String ORDER_STATUS = "order_status";
    private static final String EXPAND_STATE = "expand_state";
    private final SharedPreferences prefs;

    private ReminderPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The reminder's preferences of the context's application (the platform keeps them cached). */
    public static ReminderPreferences getInstance(Context context) {
        return new ReminderPreferences(context);
    }

    public String getOrderCode() {
        return prefs.getString(ORDER_CODE, "");
    }

    public void setOrderCode(String orderCode) {
        prefs.edit().putString(ORDER_CODE, orderCode).apply();
    }

    public String getOrderStatus() {
        return prefs.getString(ORDER_STATUS, "");
    }

    public void setOrderStatus(String orderStatus) {
        prefs.edit().putString(ORDER_STATUS, orderStatus).apply();
    }

    public String getExpandState() {
        return prefs.getString(EXPAND_STATE, "");
    }

    public void setExpandState(String expandState) {
        prefs.edit().putString(EXPAND_STATE, expandState).apply();
    }
}
