package com.torlanix.module.promotion.ui.basket.view;

import android.view.View;

/**
 * Opens the basket when it is closed and closes it when it is open. Both handles take no clicks
 * until the slide ends (animateBasket enables them again).
 */
public class SwitchClickListener implements View.OnClickListener {

    public final BasketLayout basketLayout;

    public SwitchClickListener(BasketLayout basketLayout) {
        this.basketLayout = basketLayout;
    }

    @Override
    public void onClick(View v) {
        basketLayout.switchLayout.setEnabled(false);
        basketLayout.calculateLayout.setEnabled(false);
        basketLayout.animateBasket(basketLayout.itemLayout.getVisibility() == View.VISIBLE
                ? BasketLayout.BasketState.CloseBasket : BasketLayout.BasketState.OpenBasket);
    }
}
