/*
 * String resource ids from R are gathered in one holder of public static fields that other classes
 * read by name. Each field takes its R.string value when the class is first initialized. Because
 * no field is final, any code can reassign one, and every read after that gets the new int.
 */
package app.activity.handlers;

import com.torlanix.R;

/**
 * String resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class R_StringRes {
    /**
     * Since these fields aren't constants, Java rejects them as switch case labels, and each
     * access reads the field at runtime.
     */
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int ok = R.string.ok;
    public static int actionbar_title_cart = R.string.actionbar_title_cart;
    public static int share = R.string.share;
    public static int date_format_yyyy_mm_dd_hh_mm = R.string.date_format_yyyy_mm_dd_hh_mm;
    public static int share_app_desc = R.string.share_app_desc;
    public static int notify_mark_all_read_done = R.string.notify_mark_all_read_done;
    public static int sidebar_recommendation = R.string.sidebar_recommendation;
    /**
     * The eight trades_order_reminder fields share one prefix. check_order_list and
     * check_order_list_with_count point at two separate resources, so a wording change in one
     * isn't picked up by the other.
     */
    public static int trades_order_reminder_check_order_list = R.string.trades_order_reminder_check_order_list;
    public static int trades_order_reminder_check_order_list_with_count = R.string.trades_order_reminder_check_order_list_with_count;
    public static int trades_order_reminder_contact_customer_service = R.string.trades_order_reminder_contact_customer_service;
    public static int trades_order_reminder_delivery_address = R.string.trades_order_reminder_delivery_address;
    public static int trades_order_reminder_delivery_time = R.string.trades_order_reminder_delivery_time;
    public static int trades_order_reminder_status_cancel_description = R.string.trades_order_reminder_status_cancel_description;
    public static int trades_order_reminder_status_fail_contact_customer_service = R.string.trades_order_reminder_status_fail_contact_customer_service;
    public static int trades_order_reminder_status_fail_description = R.string.trades_order_reminder_status_fail_description;
    /**
     * The two invite_code ids are separate entries, and each must exist under this exact name in
     * the string resources or this line won't compile.
     */
    public static int invite_code_invite_mission = R.string.invite_code_invite_mission;
    public static int invite_code_invite_reward = R.string.invite_code_invite_reward;
    public static int no_member_cellphone = R.string.no_member_cellphone;
    public static int forget_member_card_verify_code_not_receive_count_down = R.string.forget_member_card_verify_code_not_receive_count_down;
    public static int store_stock_no_result = R.string.store_stock_no_result;
    public static int salepage_not_start = R.string.salepage_not_start;
    public static int btn_label_soldout = R.string.btn_label_soldout;
    public static int salepage_not_available = R.string.salepage_not_available;
    public static int share_to_buy_dialog_title = R.string.share_to_buy_dialog_title;
    public static int add_cart_success = R.string.add_cart_success;
    /**
     * The forget_member_card and member_card_manager fields follow the same pattern: one field per
     * R.string entry, with no grouping beyond the shared name prefix.
     */
    public static int forget_member_card_bind_forgotten_popup_message = R.string.forget_member_card_bind_forgotten_popup_message;
    public static int member_card_manager_bind_card_fail_popup_title = R.string.member_card_manager_bind_card_fail_popup_title;
    public static int member_card_manager_bind_card_fail_popup_message = R.string.member_card_manager_bind_card_fail_popup_message;
    public static int member_card_manager_bind_card_success_message = R.string.member_card_manager_bind_card_success_message;
    public static int anti_fraud_head = R.string.anti_fraud_head;
    public static int anti_fraud_content = R.string.anti_fraud_content;
    /**
     * The two line_login_error ids close the list. Like every field above, each is the R.string
     * value copied when the class first loads.
     */
    public static int line_login_error_dialog_title = R.string.line_login_error_dialog_title;
    public static int line_login_error_dialog_message = R.string.line_login_error_dialog_message;
}
