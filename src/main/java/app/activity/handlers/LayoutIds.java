/*
 * Layout resource ids are copied from R into public static fields that other classes read by name.
 * Each value is set once, when this class is first initialized, and stays that id unless some code
 * assigns the field.
 */
package app.activity.handlers;

import com.torlanix.R;

/**
 * Layout resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class LayoutIds {
    /**
     * Because these fields aren't final, each read happens at runtime instead of being inlined,
     * and Java won't accept them as switch case labels, so callers have to compare ids with if
     * chains.
     */
    public static int infomodule_recommandation_image_item = R.layout.infomodule_recommandation_image_item;
    public static int layout_section_header = R.layout.layout_section_header;
    public static int alert_dialog = R.layout.alert_dialog;
    public static int hidden_custom_wallet_title = R.layout.hidden_custom_wallet_title;
    public static int shop_signboard_image = R.layout.shop_signboard_image;
    public static int template_sp_banner_item = R.layout.template_sp_banner_item;
    public static int template_sp_hotspot_ad_item = R.layout.template_sp_hotspot_ad_item;
    public static int template_sp_theme_ad_item = R.layout.template_sp_theme_ad_item;
    public static int template_txt_item = R.layout.template_txt_item;
    public static int vh_shop_home_banner = R.layout.vh_shop_home_banner;
    public static int vh_shop_home_hot_sale_ranking = R.layout.vh_shop_home_hot_sale_ranking;
    public static int vh_shop_home_sp_rcmd_cat_official = R.layout.vh_shop_home_sp_rcmd_cat_official;
    public static int vh_shop_home_sp_theme_pd = R.layout.vh_shop_home_sp_theme_pd;
    /**
     * Each field name matches its R.layout entry, so deleting or renaming the layout file makes
     * this line fail to compile.
     */
    public static int progress_bar_layout = R.layout.progress_bar_layout;
    public static int invite_code_rule_list_item = R.layout.invite_code_rule_list_item;
    public static int forgotten_member_card_bind_item = R.layout.forgotten_member_card_bind_item;
    public static int back_in_stock_alert_dialog_view = R.layout.back_in_stock_alert_dialog_view;
    public static int bind_forgotten_member_card_success_popup = R.layout.bind_forgotten_member_card_success_popup;
}
