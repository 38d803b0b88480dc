/*
 * Wraps one SalePageItem as a home model; getData returns that same item, typed as SalePageItem.
 */
package homemodel;

import salepage.SalePageItem;

public final class ProductCardModel implements HomeModel {
    public final SalePageItem product;

    public ProductCardModel(SalePageItem product) {
        this.product = product;
    }

    @Override
    public SalePageItem getData() {
        return product;
    }
}
