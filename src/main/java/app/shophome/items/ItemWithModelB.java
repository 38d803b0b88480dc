/*
 * Shop-home list entry holding a PlaceholderModel, a ModelBConfig and a cache key in public
 * mutable fields, all null until assigned. getViewType always returns VIEWTYPE_ITEM_F, and the
 * getters return the fields as they currently stand.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.ModelBConfig;
import homemodel.HomeModel;
import homemodel.PlaceholderModel;

public final class ItemWithModelB
    implements ShopHomeItem {

    public PlaceholderModel model;
    public ModelBConfig config;
    public String key;

    @Override
    public ComponentConfig getConfig() {
        return config;
    }

    @Override
    public HomeModel getModel() {
        return model;
    }

    @Override
    public String getCacheKey() {
        return key;
    }

    @Override
    public int getViewType() {
        return VIEWTYPE_ITEM_F;
    }
}
