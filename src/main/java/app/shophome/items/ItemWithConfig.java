/*
 * Shop-home list entry that ItemBFactory.createItem fills with a TemplateModel, an ItemConfig and
 * the config's key. getViewType always returns VIEWTYPE_ITEM_B, and the public fields stay null
 * until set.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.ItemConfig;
import homemodel.HomeModel;
import homemodel.TemplateModel;

public final class ItemWithConfig
    implements ShopHomeItem {

    public TemplateModel model;
    public ItemConfig config;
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
        return VIEWTYPE_ITEM_B;
    }
}
