/*
 * Shop-home list entry for a layout template, reported as VIEWTYPE_BASIC. Besides the model,
 * config and key served through ShopHomeItem, it keeps the raw LayoutTemplateData in a public
 * field that no interface method returns, so code that needs it must read layoutTemplate directly.
 */
package app.shophome.items;

import com.torlanix.data.model.layout.LayoutTemplateData;

import homeconfig.ComponentConfig;
import homeconfig.LayoutTemplateConfig;
import homemodel.HomeModel;
import homemodel.LayoutTemplateModel;

public final class LayoutTemplateItem
    implements ShopHomeItem {

    public LayoutTemplateModel model;
    public LayoutTemplateConfig config;
    public LayoutTemplateData layoutTemplate;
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
        return VIEWTYPE_BASIC;
    }
}
