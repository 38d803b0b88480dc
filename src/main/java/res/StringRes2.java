package res;

import com.torlanix.R;

/**
 * String resource ids of the shop utilities' messages.
 */
public final class StringRes2 {
    public static int data_error = R.string.data_error;
    public static int no_dialing_function_message = R.string.no_dialing_function_message;
}
