package salepage;

import java.math.BigDecimal;

/**
 * A sale page as a product item shows it.
 */
public interface SalePageInfo {
    String getTitle();

    BigDecimal getPrice();

    BigDecimal getSuggestPrice();

    String getImageUrl();

    void onRefresh();

    int getSalePageId();
}
