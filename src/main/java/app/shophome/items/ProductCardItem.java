/*
 * Shop-home product card that serves as a list entry, reported as VIEWTYPE_PRODUCT_CARD. It also
 * supplies sale-page data through SalePageInfo, reading the title, prices, image and id from
 * model.product.
 */
package app.shophome.items;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import homeconfig.ComponentConfig;
import homeconfig.ProductCardConfig;
import homemodel.HomeModel;
import homemodel.ProductCardModel;
import salepage.SalePageInfo;

public final class ProductCardItem
    implements ShopHomeItem, SalePageInfo {

    public ProductCardModel model;
    public ProductCardConfig config;
    public String key;
    public int count;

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
        return VIEWTYPE_PRODUCT_CARD;
    }

    /**
     * Each SalePageInfo getter reads through model.product, so both model and its product must be
     * set before any of them is called.
     */
    @Override
    public String getTitle() {
        return model.product.title;
    }

    @Override
    public BigDecimal getPrice() {
        return model.product.price;
    }

    @Override
    public BigDecimal getSuggestPrice() {
        return model.product.suggestPrice;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return model.product.imageUrl;
    }

    @Nullable
    @Override
    public void onRefresh() {

    }

    @Override
    public int getSalePageId() {
        // Unboxes the nullable id with 0 as the fallback: a null salePageId gives 0, and a value
        // of 42 gives 42.
        Integer id = model.product.salePageId;
        return id == null ? 0 : id;
    }
}
