package com.torlanix.data.model.salepage;

/** One SKU of a sale page: its id and its property values ("Size: M"). */
public class SKUPropertySet {
    public int SaleProductSKUId;
    public String PropertyNameSet;

    public SKUPropertySet(int saleProductSKUId, String propertyNameSet) {
        SaleProductSKUId = saleProductSKUId;
        PropertyNameSet = propertyNameSet;
    }
}
