/*
 * Shop-home list entry holding a SimpleModel, a SimpleConfig and a cache key in public mutable
 * fields, null until assigned. getViewType always returns VIEWTYPE_SIMPLE.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.SimpleConfig;
import homemodel.HomeModel;
import homemodel.SimpleModel;

public final class SimpleItem
    implements ShopHomeItem {

    public SimpleModel model;
    public SimpleConfig config;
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
        return VIEWTYPE_SIMPLE;
    }
}
