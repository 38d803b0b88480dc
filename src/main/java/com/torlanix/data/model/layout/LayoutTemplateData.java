package com.torlanix.data.model.layout;

import java.math.BigDecimal;

/**
 * One entry of a home template: a picture or a text with the link it opens, or a sale page.
 */
public final class LayoutTemplateData {
    public String Title;
    public String PicUrl;
    public String LinkUrl;
    public String SalePageId;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public PicturePath PicturePath;

    /** The entry's picture on the CDN: its URL without scheme ("//host/path"). */
    public static final class PicturePath {
        public String FullUrl;

        public String getFullUrl() {
            return FullUrl;
        }
    }

    public PicturePath getPicturePath() {
        return PicturePath;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getSalePageId() {
        return SalePageId;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }
}
