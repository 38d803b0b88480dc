/*
 * Holds one SalePageShort; getData narrows HomeModel's Object return to SalePageShort, so callers
 * need no cast.
 */
package homemodel;

import com.torlanix.data.model.salepage.SalePageShort;

public final class ProductModel implements HomeModel {
    public final SalePageShort salePage;

    public ProductModel(SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public SalePageShort getData() {
        return salePage;
    }
}
