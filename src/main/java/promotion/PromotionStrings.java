/*
 * A flat table of named int constants for promotion, basket and free-gift screens, read by field
 * name. The fields are in alphabetical order and their values rise strictly in that order, so a
 * new entry's place is found by its name and no two fields share a value.
 */
package promotion;

/**
 * The class has only fields. Each is public static int but not final, so the values are not
 * compile-time constants: Java will not inline them into callers or accept them as switch case
 * labels, and any code can reassign one at run time.
 */
public final class PromotionStrings {
    /**
     * Basket and cart entries open the table. add_to_shopping_cart_fail comes first because order
     * follows the plain name, not the feature.
     */
    public static int add_to_shopping_cart_fail = 2131951710;
    public static int basket_delete_item = 2131951775;
    public static int basket_empty_hint = 2131951776;
    public static int basket_go_to_shopping_cart = 2131951777;
    public static int basket_move_to_fav = 2131951778;
    public static int btn_label_sku_add_to_promote_detail_basket = 2131951815;
    public static int discount_item = 2131952432;
    public static int empty_promotion_no_sale_page = 2131952487;
    public static int exclusive_promotion_discount_actionbar_title = 2131952529;
    /**
     * The three free_gift_reach_price entries hold the consecutive values 2131952908 to
     * 2131952910, in the name order _message, _title, _wording.
     */
    public static int free_gift_reach_price_tips_message = 2131952908;
    public static int free_gift_reach_price_tips_title = 2131952909;
    public static int free_gift_reach_price_wording = 2131952910;
    public static int give_up_discount = 2131953262;
    public static int go_back_to_select = 2131953266;
    public static int promote_detail_info = 2131954395;
    public static int promote_live_nickname = 2131954396;
    public static int promote_live_please_enter_nick_name = 2131954397;
    public static int promote_selling_qty_message = 2131954398;
    public static int promote_sold_out_mask_text = 2131954399;
    /**
     * The promotion_ prefix runs from here through promotion_view_more. Inside it, words joined by
     * underscores still sort letter by letter, so the promotion_detail_ entries come before the
     * promotion_dialog_ ones.
     */
    public static int promotion_basket_item_quantity = 2131954401;
    public static int promotion_category_tree_entry = 2131954402;
    public static int promotion_conditions = 2131954403;
    public static int promotion_description = 2131954404;
    public static int promotion_detail_activity_datetime_title = 2131954405;
    public static int promotion_detail_crm_member_tag = 2131954406;
    public static int promotion_detail_expiration = 2131954407;
    public static int promotion_detail_gift_section_title = 2131954408;
    public static int promotion_detail_go_to_gift_detail = 2131954409;
    public static int promotion_detail_qualification = 2131954410;
    public static int promotion_detail_register_datetime_title = 2131954411;
    /**
     * promotion_detail_rules_cyclable (2131954412) and promotion_detail_rules_not_cyclable
     * (2131954416) are separate entries, with the three gift rule entries sorted between them.
     */
    public static int promotion_detail_rules_cyclable = 2131954412;
    public static int promotion_detail_rules_gift_qty = 2131954413;
    public static int promotion_detail_rules_gift_reach_piece = 2131954414;
    public static int promotion_detail_rules_gift_reach_price = 2131954415;
    public static int promotion_detail_rules_not_cyclable = 2131954416;
    public static int promotion_detail_target_region_rule_title = 2131954417;
    public static int promotion_detail_terms_title = 2131954418;
    public static int promotion_dialog_btn_go_to_promotion_list = 2131954419;
    public static int promotion_dialog_close_btn = 2131954420;
    public static int promotion_dialog_close_btn_not_match_member_level = 2131954421;
    public static int promotion_dialog_message_for_member_activity = 2131954422;
    /**
     * A name ending in 2 is its own entry with the next value up, not an alias. For example,
     * promotion_dialog_message_for_reward_point_member_activity is 2131954423 and the same name
     * with 2 is 2131954424.
     */
    public static int promotion_dialog_message_for_reward_point_member_activity = 2131954423;
    public static int promotion_dialog_message_for_reward_point_member_activity2 = 2131954424;
    public static int promotion_dialog_message_not_match_member_level = 2131954425;
    public static int promotion_dialog_message_reward_point_not_match_member_level = 2131954426;
    public static int promotion_dialog_message_reward_point_not_match_member_level2 = 2131954427;
    public static int promotion_dialog_title = 2131954428;
    public static int promotion_dialog_to_member_card_btn = 2131954429;
    public static int promotion_discount_actionbar_title = 2131954430;
    public static int promotion_discount_calculation_description = 2131954431;
    public static int promotion_discount_coming_to_end_tag = 2131954432;
    public static int promotion_discount_crm_loyalty = 2131954433;
    public static int promotion_discount_header_coming_to_end = 2131954434;
    public static int promotion_discount_header_newest = 2131954435;
    public static int promotion_discount_newest_tag = 2131954436;
    public static int promotion_has_not_yet_begun = 2131954440;
    public static int promotion_header_freegift_rule = 2131954441;
    public static int promotion_header_freegift_rule_target = 2131954442;
    public static int promotion_header_freegift_soldout = 2131954443;
    public static int promotion_header_freegift_target = 2131954444;
    public static int promotion_list_header_limited_area = 2131954445;
    public static int promotion_list_header_limited_area_area_detail = 2131954446;
    public static int promotion_login_now = 2131954447;
    public static int promotion_member_level = 2131954448;
    public static int promotion_member_loyalty = 2131954449;
    public static int promotion_more_target = 2131954450;
    public static int promotion_rules_title = 2131954454;
    public static int promotion_section_more = 2131954455;
    public static int promotion_tab_hint = 2131954456;
    public static int promotion_tab_hint_ok = 2131954457;
    public static int promotion_tab_hint_title = 2131954458;
    public static int promotion_title = 2131954459;
    public static int promotion_view_more = 2131954467;
    /**
     * The strings_promote_ entries follow every promotion_ name and run in order up to
     * strings_promotion_discount_is_end at 2131955475.
     */
    public static int strings_promote_all_category = 2131955456;
    public static int strings_promote_crm_member = 2131955457;
    public static int strings_promote_detail_recommand = 2131955458;
    public static int strings_promote_final = 2131955459;
    public static int strings_promote_hour = 2131955460;
    public static int strings_promote_minute = 2131955461;
    public static int strings_promote_one_dollar_discount_rate = 2131955462;
    public static int strings_promote_promote_activity_infp = 2131955463;
    public static int strings_promote_promote_activity_title = 2131955464;
    public static int strings_promote_reward_points_activity_title = 2131955466;
    public static int strings_promote_salepage_count = 2131955467;
    public static int strings_promote_second = 2131955468;
    public static int strings_promote_total_price_discount_price = 2131955469;
    public static int strings_promote_total_price_discount_rate = 2131955470;
    public static int strings_promote_total_qty_discount_price = 2131955471;
    public static int strings_promote_total_qty_discount_rate = 2131955472;
    public static int strings_promotion_discount_click_back_to_previous_page = 2131955473;
    public static int strings_promotion_discount_exclude_salepage = 2131955474;
    public static int strings_promotion_discount_is_end = 2131955475;
    /**
     * The two tab_ entries close the table with the largest values, 2131955484 and 2131955485.
     */
    public static int tab_must_buy_items = 2131955484;
    public static int tab_promotion_items = 2131955485;
}
