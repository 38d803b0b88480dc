package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * A sale page as lists show it; PicUrl has no scheme.
 */
public final class SalePageShort {
    public int SalePageId;
    public String Title;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public String PicUrl;
}
