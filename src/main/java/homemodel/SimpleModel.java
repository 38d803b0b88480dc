/*
 * Adapts a list of promotions to HomeModel.
 */
package homemodel;

import com.torlanix.data.model.shopapp.home.Promotion;

import java.util.List;

/**
 * The shop's promotions, shown as one row.
 */
public final class SimpleModel implements HomeModel {
    public final List<Promotion> promotions;

    public SimpleModel(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * Returns the list the constructor received, so later changes to that list show through
     * getData.
     */
    @Override
    public List<Promotion> getData() {
        return promotions;
    }
}
