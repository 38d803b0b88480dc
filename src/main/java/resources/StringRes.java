/*
 * Copies shop home string ids from R.string into static ints at class load. Callers pass an id to
 * the platform's resource lookup to get its text.
 */
package resources;

import com.torlanix.R;

/**
 * String resource ids.
 */
public final class StringRes {
    public static int fa_home = R.string.fa_home;
    public static int fa_old_blog_official_more = R.string.fa_old_blog_official_more;
    public static int fa_old_hot_sale_ranking_more = R.string.fa_old_hot_sale_ranking_more;
    /**
     * The scheme_ ids are string resources too, and this class holds their ids, not the strings
     * they resolve to.
     */
    public static int scheme_hot_sale_ranking = R.string.scheme_hot_sale_ranking;
    public static int scheme_infomodule = R.string.scheme_infomodule;
    public static int scheme_infomodule_recommendation = R.string.scheme_infomodule_recommendation;
    public static int scheme_salepage = R.string.scheme_salepage;
    public static int shop_home_blog_official = R.string.shop_home_blog_official;
    public static int shop_home_hot_sale_ranking = R.string.shop_home_hot_sale_ranking;
}
