/*
 * Shop-home list entry that ListFactory.createItem fills with a TemplateModel, a ListConfig and
 * the config's key. getViewType always returns VIEWTYPE_SIMPLE_B.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.ListConfig;
import homemodel.HomeModel;
import homemodel.TemplateModel;

public final class SimpleItemB
    implements ShopHomeItem {

    public TemplateModel model;
    public ListConfig config;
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
        return VIEWTYPE_SIMPLE_B;
    }
}
