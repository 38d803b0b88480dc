package com.torlanix.module.promotion.ui.basket.view;

/** The calculation bar opens and closes the basket as its switch does. */
public final class CalculateClickListener extends SwitchClickListener {

    public CalculateClickListener(BasketLayout basketLayout) {
        super(basketLayout);
    }
}
