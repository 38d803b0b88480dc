/*
 * Shop-home list entry that ProductFactory.createItem fills with a TemplateModel, a ModelConfig
 * and the config's key. getViewType always returns VIEWTYPE_ITEM_A, and the public fields stay
 * null until set.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.ModelConfig;
import homemodel.HomeModel;
import homemodel.TemplateModel;

public final class ItemWithModel
    implements ShopHomeItem {

    public TemplateModel model;
    public ModelConfig config;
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
        return VIEWTYPE_ITEM_A;
    }
}
