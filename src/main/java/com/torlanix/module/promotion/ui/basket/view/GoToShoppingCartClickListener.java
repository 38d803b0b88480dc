/*
 * Checkout button handler. It ignores an empty basket; otherwise it reports the action, shows
 * progress, and streams each basket row through CheckBasketFunction with a subscriber that shows
 * no loading, dialogs, toasts or retries. The shared ResultCallback finishes the flow: it clears a
 * reminder state, tells the listener the check is done, resets the basket through replaceItems,
 * sends add-to-cart analytics for each row and moves to the cart. When an error message comes
 * back, it is shown first, and navigation waits for the dialog button.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.view.View;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

import analytics.Analytics;

import appflow.ProgressState;

import app.dialog.Dialogs;

import io.reactivex.Flowable;

import promotebasket.BasketPresenter;
import promotebasket.CheckBasketFunction;
import promotebasket.CheckBasketSubscriber;
import promotebasket.ResultCallback;

import reminder.ReminderExpandState;

import java.util.List;

import app.StringRes2;

public final class GoToShoppingCartClickListener implements View.OnClickListener {

    public final BasketLayout basketLayout;

    public GoToShoppingCartClickListener(BasketLayout basketLayout) {
        this.basketLayout = basketLayout;
    }

    @Override
    public final void onClick(View v) {

        // The empty check is what keeps the greyed checkout button from doing anything.
        if (BasketLayout.getBasketItemsFrom(basketLayout).isEmpty()) {
            return;
        }

        basketLayout.itemClickListener.onBasketAction("basketGoToShoppingCart");
        basketLayout.itemClickListener.setVisibilityProductListProgressView();

        //送出購物籃內容，完成後清空購物籃並前往購物車
        BasketPresenter basketPresenterSC = basketLayout.basketPresenter;
        // The same callback is handed to both CheckBasketFunction and the subscriber.
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onResult(String errorMessage) {

                ReminderExpandState.clear(null);

                basketLayout.itemClickListener.onCheckBasketFinished();

                // The list is read before replaceItems clears the basket. Because it is a copy,
                // the analytics loop below still sees the submitted rows.
                List<BasicBasketSalePageList> basketList = BasketLayout.getBasketItemsFrom(basketLayout);
                basketLayout.replaceItems(basketList);

                Analytics.Companion.getInstance().flush();

                for (BasicBasketSalePageList basketSalePage : basketList) {

                    String cId = Analytics.Companion.getCurrency();

                    // This call always reports quantity 1 and casts the salePageId to int, while
                    // sendAddToCart below uses the row's real quantity and the full id.
                    Analytics.Companion.getInstance().trackAddToCart(basketLayout.getContext(),
                            basketSalePage.getPrice().doubleValue(),
                            (int) basketSalePage.getSalePageId(),
                            basketSalePage.getTitle(), 1, cId);

                    Analytics.Companion.getInstance().sendAddToCart(
                            basketSalePage.getQty(),
                            String.valueOf(basketSalePage.getSalePageId()),
                            basketSalePage.getTitle(),
                            basketSalePage.getPrice().doubleValue(),
                            String.valueOf(basketSalePage.getSaleProductSKUId()),
                            basketSalePage.getSkuProperty(),
                            basketLayout.getContext().getString(StringRes2.fa_promotion_detail),
                            null,
                            basketSalePage.getSalePageImageUrl(),
                            null, cId, null, null, null, null);
                }

                // errorMessage must not be null here. An empty string navigates at once; otherwise
                // navigation runs from the dialog's button.
                if (!errorMessage.isEmpty()) {
                    Dialogs.showMessageDialog(basketLayout.getContext(), errorMessage,
                            (dialog, which) -> {
                                BasketLayout.onCartButtonClick(basketLayout);
                            });
                } else {
                    BasketLayout.onCartButtonClick(basketLayout);
                }

            }
        };

        List<BasicBasketSalePageList> basketList = BasketLayout.getBasketItemsFrom(basketLayout);
        // Set before the stream starts and not reset in this class.
        ProgressState.active = true;
        // Each basket row is mapped separately through CheckBasketFunction, which also receives
        // the presenter and the callback.
        Flowable flowable = Flowable.fromIterable(basketList)
                .flatMap(new CheckBasketFunction(basketPresenterSC, resultCallback));
        // The subscriber's flags turn off all of its own UI and retry handling, so errors reach
        // the user only through the callback. errorMessage starts as an empty string.
        CheckBasketSubscriber subscriber = new CheckBasketSubscriber();
        subscriber.showLoading = false;
        subscriber.showErrorDialog = false;
        subscriber.showErrorToast = false;
        subscriber.finishOnError = false;
        subscriber.retryEnabled = false;
        subscriber.errorMessage = "";
        subscriber.callback = resultCallback;
        subscriber.context = basketPresenterSC.context;
        flowable.subscribeWith(subscriber);

    }
}
