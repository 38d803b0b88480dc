/*
 * Mutable data holder exposing public fields for a name, prices, tags, quantity, code,
 * descriptions, rank, titles and a timestamp. It also carries an optional MetaFieldModel. The
 * nested Builder carries the same fields except metaField, and none of its values are copied into
 * a holder by the shown code.
 */
package app.model.builder;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.scalar.MetaFieldModel;

import java.math.BigDecimal;
import java.util.List;

public final class MetaDataHolder {
    public String name;
    /**
     * Prices use BigDecimal, so decimal amounts such as 19.99 are stored exactly rather than as
     * binary floating point.
     */
    public BigDecimal price;
    public BigDecimal originalPrice;
    public List<String> tags;
    public Integer quantity;
    public String code;
    public String description;
    public Integer rank;
    public String title;
    public String subtitle;
    public Long timestamp;
    /**
     * This is the only field marked Nullable, and Builder has no counterpart for it.
     */
    @Nullable
    public MetaFieldModel metaField;

    public MetaDataHolder() {
    }

    public static final class Builder {
        public String name;
        public BigDecimal price;
        public List<String> tags;
        public Integer quantity;
        public String code;
        public String description;
        public Integer rank;
        public String title;
        public BigDecimal originalPrice;
        public String subtitle;
        public Long timestamp;

        public Builder() {
            // This constructor is intentionally empty.
        }
    }
}
