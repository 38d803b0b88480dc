/*
 * Immutable shop-home product entry, reported as VIEWTYPE_PRODUCT, that also supplies sale-page
 * data through SalePageInfo by reading the fields of model.salePage.
 */
package app.shophome.items;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import homeconfig.ComponentConfig;
import homeconfig.ProductConfig;
import homemodel.HomeModel;
import homemodel.ProductModel;
import salepage.SalePageInfo;

public final class ProductItem
    implements ShopHomeItem, SalePageInfo {

    public final ProductModel model;
    public final ProductConfig config;
    public final String key;
    public final int index;

    public ProductItem(ProductModel model, ProductConfig config, int index) {
        this.model = model;
        this.config = config;
        // The key is taken from config once at construction, so a null config throws
        // NullPointerException here.
        this.key = config.getKey();
        this.index = index;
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
        return VIEWTYPE_PRODUCT;
    }

    @Override
    public String getTitle() {
        return model.salePage.Title;
    }

    @Override
    public BigDecimal getPrice() {
        return model.salePage.Price;
    }

    @Override
    public BigDecimal getSuggestPrice() {
        return model.salePage.SuggestPrice;
    }

    /**
     * Prepends a literal scheme prefix to PicUrl. With a null PicUrl, Java string concatenation
     * yields the prefix followed by the text null.
     */
    @Override
    public String getImageUrl() {
        return "https:" + model.salePage.PicUrl;
    }

    @Nullable
    @Override
    public void onRefresh() {

    }

    @Override
    public int getSalePageId() {
        // Returns the id field directly, with no fallback.
        return model.salePage.SalePageId;
    }
}
