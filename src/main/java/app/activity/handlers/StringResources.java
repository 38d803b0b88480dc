package app.activity.handlers;

import com.torlanix.R;

/**
 * String resource ids of the welcome screen's device check. Plain static ints, like the other id
 * holders.
 */
public final class StringResources {
    public static int alert_root_error_message = R.string.alert_root_error_message;
    public static int alert_usb_debugging_error_message = R.string.alert_usb_debugging_error_message;
    public static int ok = R.string.ok;
    public static int date_format_yyyy_mm_dd_hh_mm = R.string.date_format_yyyy_mm_dd_hh_mm;
}
