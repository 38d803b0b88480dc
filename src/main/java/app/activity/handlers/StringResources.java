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
}
