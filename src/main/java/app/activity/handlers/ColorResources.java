/*
 * Lists color resource IDs as public static int fields holding hard-coded literals. Unlike the
 * R-based entries in AnimationResources, none of these literals is tied to a generated R class, so
 * they stay the same even if the resources they are meant to match are renumbered. Callers pass a
 * field to whatever resource lookup they use; the class does no lookup itself and holds no other
 * state.
 */
package app.activity.handlers;

/**
 * Color resource IDs.
 */
public final class ColorResources {
    /**
     * Being non-final, these fields are not constant expressions: they cannot be switch case
     * labels, they are read at run time instead of inlined, and assigning a new value changes what
     * every later reader sees.
     */
    public static int all_transparent = 2131099676;
    /**
     * Paired names such as basket_can_buy and basket_can_not_buy, or the _enable and _disable
     * entries further down, are independent fields with distinct IDs; nothing here links them or
     * chooses between them.
     */
    public static int basket_can_buy = 2131099690;
    public static int basket_can_not_buy = 2131099691;
    public static int bg_coupon_area_entry = 2131099698;
    public static int bg_restricted_product = 2131099722;
    public static int bg_shoppingcart_match_promotion_type_tag = 2131099732;
    public static int bg_shoppingcart_non_match_promotion_type_tag = 2131099733;
    public static int black = 2131099746;
    public static int btn_dial_phone_icon = 2131099782;
    public static int btn_sellpage_alertme = 2131099791;
    public static int btn_sms_icon = 2131099792;
    public static int button_text = 2131099795;
    public static int cart_bg = 2131099802;
    public static int category_tree_child_background = 2131099803;
    public static int category_tree_item_pressed = 2131099804;
    public static int category_tree_item_tag = 2131099805;
    public static int category_tree_item_unpressed = 2131099806;
    public static int color_666666 = 2131099849;
    public static int color_E5E5E5 = 2131099850;
    public static int coupon_desc_black = 2131099887;
    public static int coupon_list_bg_gray = 2131099888;
    public static int coupon_location_wizard_background = 2131099889;
    public static int gray = 2131100049;
    public static int home_gray = 2131100057;
    public static int icon_preview_color_blue = 2131100060;
    public static int icon_preview_color_yellow = 2131100061;
    public static int icon_text_shoppingcart_activities_disable = 2131100067;
    public static int icon_text_shoppingcart_activities_enable = 2131100068;
    public static int line_gray = 2131100074;
    public static int member_promotion_background_color = 2131100675;
    public static int member_promotion_border_color = 2131100676;
    /**
     * The brivanor_ and torlanix_ entries sit out of alphabetical order; callers reach fields by
     * name, so declaration order has no effect on behavior.
     */
    public static int brivanor_dashboard_line = 2131100677;
    public static int brivanor_setting_profile_btn = 2131100678;
    public static int torlanix_bg = 2131100735;
    public static int oversea_overtimes_hint_text = 2131100745;
    public static int pay_and_deliver_tag = 2131100746;
    public static int product_red = 2131100758;
    public static int product_sku_viewholder_textcolor = 2131100759;
    public static int promote_freegift_target_product_bg = 2131100760;
    public static int promotion_card_shadow = 2131100761;
    public static int retail_store_select_tab = 2131100764;
    public static int reward_bottom_background = 2131100765;
    public static int reward_bottom_text = 2131100766;
    public static int reward_detail_background = 2131100767;
    public static int reward_point_number = 2131100768;
    public static int salepage_gray = 2131100771;
    public static int shoppingcart_gift_sold_out = 2131100779;
    public static int shoppingcart_gift_title = 2131100780;
    public static int shoppingcart_non_use_next_step = 2131100781;
    public static int shoppingcart_qty_btn_disable = 2131100782;
    public static int shoppingcart_qty_btn_enable = 2131100783;
    public static int shoppingcart_sold_out_salepage_title = 2131100784;
    public static int shoppingcart_temperature_title = 2131100785;
    public static int shoppingcart_use_next_step = 2131100786;
    public static int sidebar_background = 2131100787;
    public static int sidebar_child_item_unpressed = 2131100788;
    public static int sidebar_first_layer_section = 2131100789;
    public static int sidebar_freegift_and_promotion_color = 2131100790;
    public static int sidebar_freegift_color = 2131100791;
    public static int sidebar_gotomall_color = 2131100792;
    public static int sidebar_item_background = 2131100793;
    public static int sidebar_item_selected_background = 2131100794;
    public static int sidebar_section = 2131100795;
    public static int sku_background = 2131100796;
    public static int sticky_tab_txt = 2131100798;
    public static int white = 2131100837;
}
