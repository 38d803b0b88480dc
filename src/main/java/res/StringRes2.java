/*
 * Copies each message id from the app's generated R.string table into a static int when the class
 * loads, so callers read ids through this holder. It resolves no text itself: a caller hands the
 * id to the platform's resource lookup.
 */
package res;

import com.torlanix.R;

/**
 * String resource ids of the shop utilities' messages.
 */
public final class StringRes2 {
    /**
     * The fields are not final, so an assignment anywhere replaces the id for every later reader.
     */
    public static int data_error = R.string.data_error;
    public static int no_dialing_function_message = R.string.no_dialing_function_message;
    public static int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static int ico_chevron_left = R.string.ico_chevron_left;
    public static int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    public static int ico_shopping = R.string.ico_shopping;
    public static int ga_category_reward_point = R.string.ga_category_reward_point;
    public static int ga_action_btn_press = R.string.ga_action_btn_press;
    public static int ga_label_reward_detail = R.string.ga_label_reward_detail;
    public static int ga_label_reward_gift_detail = R.string.ga_label_reward_gift_detail;
    public static int blur_notify_dialog_login_button = R.string.blur_notify_dialog_login_button;
    public static int blur_notify_dialog_cancel_button = R.string.blur_notify_dialog_cancel_button;
}
