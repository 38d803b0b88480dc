/*
 * Shop-home list entry that carries a config but no model. The constructor fixes the config and
 * reads its key once, and getViewType always returns VIEWTYPE_PLACEHOLDER.
 */
package app.shophome.items;

import homeconfig.ComponentConfig;
import homeconfig.PlaceholderConfig;
import homemodel.HomeModel;
import homemodel.PlaceholderModel;

public final class PlaceholderItem
    implements ShopHomeItem {

    public final String key;
    /**
     * Always null, so getModel always returns null for this item.
     */
    public final PlaceholderModel model = null;
    public final PlaceholderConfig config;

    /**
     * A null config throws NullPointerException at config.getKey().
     */
    public PlaceholderItem(PlaceholderConfig config) {
        this.config = config;
        this.key = config.getKey();
    }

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
        return VIEWTYPE_PLACEHOLDER;
    }
}
