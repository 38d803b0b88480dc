/*
 * Shop-home entry built by ProductBFactory, reported as VIEWTYPE_ITEM_C, that also supplies
 * sale-page data through SalePageInfo from its TemplateModel. The title and prices come from
 * model.data, and the image comes from model.getImageUrl.
 */
package app.shophome.items;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import homeconfig.ComponentConfig;
import homeconfig.ProductBConfig;
import homemodel.HomeModel;
import homemodel.TemplateModel;
import salepage.SalePageInfo;

public final class ProductItemB
    implements ShopHomeItem, SalePageInfo {

    public TemplateModel model;
    public ProductBConfig config;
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
        return VIEWTYPE_ITEM_C;
    }

    @Override
    public String getTitle() {
        return model.data.getTitle();
    }

    @Override
    public BigDecimal getPrice() {
        return model.data.getPrice();
    }

    @Override
    public BigDecimal getSuggestPrice() {
        return model.data.getSuggestPrice();
    }

    @Override
    public String getImageUrl() {
        return model.getImageUrl();
    }

    @Nullable
    @Override
    public void onRefresh() {

    }

    @Override
    public int getSalePageId() {
        // The id arrives as a string and is parsed in base 10, so "123" gives 123, while null or
        // non-digit text throws NumberFormatException.
        return Integer.parseInt(model.data.getSalePageId());
    }
}
