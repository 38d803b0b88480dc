/*
 * Shop-home list entry built by CounterFactory.createIndexedItem, which sets its TemplateModel,
 * its CounterConfig, that config's key and the list position. getViewType always returns
 * VIEWTYPE_ITEM_D, and the public fields stay null or zero until set.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.CounterConfig;
import homemodel.HomeModel;
import homemodel.TemplateModel;

public final class CounterItem
    implements ShopHomeItem {

    public TemplateModel model;
    public CounterConfig config;
    public String key;
    public int index;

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
        return VIEWTYPE_ITEM_D;
    }
}
