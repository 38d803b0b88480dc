/*
 * View ids from R are copied into public static fields that other classes read by name. Each field
 * takes its R.id value when this class first initializes. Because no field is final, an assignment
 * anywhere changes what every later reader gets, while R itself stays unchanged.
 */
package app.activity.handlers;

import com.torlanix.R;

/**
 * View ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class ResId {
    /**
     * FBShare keeps the capitalised spelling of its R.id entry, because the field must reference
     * the id exactly as it is named or the line won't compile.
     */
    public static int FBShare = R.id.FBShare;
    public static int bottom_navigation_view = R.id.bottom_navigation_view;
    /**
     * content_frame holds the same R.id.content_frame value as R_IdRes.content_frame. The two
     * fields are independent, so reassigning one leaves the other as it was.
     */
    public static int content_frame = R.id.content_frame;
    public static int text_view = R.id.text_view;
    public static int welcome_check = R.id.welcome_check;
    public static int verify_check = R.id.verify_check;
    public static int wallet_url = R.id.wallet_url;
    public static int product_progress_bar = R.id.product_progress_bar;
    public static int trace_product_card = R.id.trace_product_card;
    public static int recommandation_date = R.id.recommandation_date;
    public static int recommandation_description = R.id.recommandation_description;
    public static int recommandation_img = R.id.recommandation_img;
    public static int recommandation_title = R.id.recommandation_title;
    public static int recommandation_type_img = R.id.recommandation_type_img;
    public static int see_more = R.id.see_more;
    public static int search_header_title = R.id.search_header_title;
    public static int search_suggest_title = R.id.search_suggest_title;
    public static int clear_history = R.id.clear_history;
    public static int shop_home_banner_indicator = R.id.shop_home_banner_indicator;
    public static int shop_home_banner_viewpager = R.id.shop_home_banner_viewpager;
    public static int sp_template_txt_title = R.id.sp_template_txt_title;
    public static int sp_theme_template_ad = R.id.sp_theme_template_ad;
    /**
     * title is a bare id name that more than one layout can use. A view lookup returns only the
     * first match in the hierarchy it searches.
     */
    public static int title = R.id.title;
    public static int vh_shop_home_hot_sale_rank_img = R.id.vh_shop_home_hot_sale_rank_img;
    public static int vh_shop_home_hot_sale_rank_info_layout = R.id.vh_shop_home_hot_sale_rank_info_layout;
    public static int vh_shop_home_hot_sale_rank_item_img = R.id.vh_shop_home_hot_sale_rank_item_img;
    public static int vh_shop_home_hot_sale_rank_price = R.id.vh_shop_home_hot_sale_rank_price;
    public static int vh_shop_home_hot_sale_rank_title = R.id.vh_shop_home_hot_sale_rank_title;
    /**
     * vh_shop_home_hot_sale_ranking is also a name in LayoutIds, but this field holds the R.id
     * value, a resource of type id rather than the layout, so the two ints differ.
     */
    public static int vh_shop_home_hot_sale_ranking = R.id.vh_shop_home_hot_sale_ranking;
    public static int vh_shop_home_sp_rcmd_fav_btn = R.id.vh_shop_home_sp_rcmd_fav_btn;
    public static int vh_shop_home_sp_rcmd_pic = R.id.vh_shop_home_sp_rcmd_pic;
    public static int vh_shop_home_sp_rcmd_price = R.id.vh_shop_home_sp_rcmd_price;
    public static int vh_shop_home_sp_rcmd_title = R.id.vh_shop_home_sp_rcmd_title;
    public static int vh_shop_home_sp_theme_pd_img = R.id.vh_shop_home_sp_theme_pd_img;
    public static int vh_shop_home_sp_theme_pd_price = R.id.vh_shop_home_sp_theme_pd_price;
    public static int vh_shop_home_sp_theme_pd_title = R.id.vh_shop_home_sp_theme_pd_title;
    public static int invite_code_rule_list_text = R.id.invite_code_rule_list_text;
    /**
     * The four back_in_stock_alert_dialog ids go with the back_in_stock_alert_dialog_view layout
     * in LayoutIds. Renaming a view id in that layout has to be matched here.
     */
    public static int back_in_stock_alert_dialog_close = R.id.back_in_stock_alert_dialog_close;
    public static int back_in_stock_alert_dialog_button = R.id.back_in_stock_alert_dialog_button;
    public static int back_in_stock_alert_dialog_email = R.id.back_in_stock_alert_dialog_email;
    public static int back_in_stock_alert_dialog_email_error = R.id.back_in_stock_alert_dialog_email_error;
}
