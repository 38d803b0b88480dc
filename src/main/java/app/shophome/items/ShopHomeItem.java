/*
 * Contract for every shop-home list entry: a cache key, a view type, and the typed config and
 * model behind it.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homemodel.HomeModel;

/**
 * The shown implementations use the raw type, so their getConfig and getModel return the bounds
 * ComponentConfig and HomeModel.
 */
public interface ShopHomeItem<Model extends HomeModel, Config extends ComponentConfig> {

    /**
     * Twelve distinct view type codes from 1001 to 1012; each shown implementation returns its own
     * one from getViewType.
     */
    int VIEWTYPE_BASIC = 1001;
    int VIEWTYPE_SIMPLE = 1002;
    int VIEWTYPE_SIMPLE_B = 1003;
    int VIEWTYPE_ITEM_A = 1004;
    int VIEWTYPE_ITEM_B = 1005;
    int VIEWTYPE_ITEM_C = 1006;
    int VIEWTYPE_ITEM_D = 1007;
    int VIEWTYPE_ITEM_E = 1008;
    int VIEWTYPE_ITEM_F = 1009;
    int VIEWTYPE_PRODUCT_CARD = 1010;
    int VIEWTYPE_PRODUCT = 1011;
    int VIEWTYPE_PLACEHOLDER = 1012;

    String getCacheKey();

    int getViewType();

    Config getConfig();

    Model getModel();
}
