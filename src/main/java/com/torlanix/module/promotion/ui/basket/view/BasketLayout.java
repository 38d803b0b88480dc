/*
 * Promotion basket panel with a slide-up item strip, a switch handle and a totals bar. The basket
 * in basketHolder is the source of truth, and the horizontal RecyclerView shows a reversed copy of
 * it. init must run first because it creates basketHolder and wires the clicks.
 * setOnBasketItemClickListener is needed before replaceItems or checkout, since both call
 * itemClickListener. Each change updates the adapter list, the empty text and the checkout style,
 * then starts a server calculation that fills the discount and condition titles. Those requests
 * and the running animations are dropped on detach.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.promotion.basket.item.BasicBasketItem;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.data.model.promotion.basket.item.CalculateBasketItem;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;

import appcore.MainTabRouter;

import appflow.TabNavigation;

import cartdialog.ShoppingCartDialog;

import crm.CrmLevelHelper;

import e8.GsonHolder;

import promotebasket.BasketAdapter;
import promotebasket.BasketCallback;
import promotebasket.BasketHolder;
import promotebasket.BasketItemDecoration;
import promotebasket.BasketItemSubscriber;
import promotebasket.BasketPresenter;

import promotelist.ListItem;

import promotionres.PromotionColors;
import promotionres.PromotionDrawables;
import promotionres.PromotionIds;
import promotionres.PromotionLayouts;
import promotion.PromotionStrings;

import app.rx.ResultHandler;

import tint.TintUtils;

import theme.AppTheme;
import uikit.DpUtil;
import app.theme.ThemeConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BasketLayout extends RelativeLayout {

    /**
     * Serves both as the list index 0, where the newest row is shown, and as the zero offset and
     * angle in animateBasket.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Created in the constructor. Its resultHandler collects the calculation subscriptions, and
     * its context is used by the checkout subscriber.
     */
    public final BasketPresenter basketPresenter;
    public FragmentActivity fragmentActivity;
    /**
     * Stays null until init runs. changed is set by addSalePage to whether the last add merged
     * into an existing row.
     */
    public BasketHolder basketHolder;
    /**
     * Chooses between returning to the cart tab and opening the cart dialog in onCartButtonClick.
     */
    public boolean fromShoppingCart = false;
    public boolean isCrmMemberPromotion = false;


    /**
     * 在外的View
     */
    public final RelativeLayout switchLayout;
    public final RelativeLayout itemLayout;
    public final RelativeLayout calculateLayout;

    /**
     * 在裡面的View
     */
    public final RecyclerView itemRecyclerView;

    public final TextView calculateDiscountTitle;
    public final TextView calculateConditionTitle;
    public final TextView emptyText;
    public final TextView goToShoppingCartButton;
    public final View calculateViewShadow;
    public final View basketLine;
    public final ImageView switchBackground;
    public final ImageView switchButton;
    public final TextView crmMemberTag;
    public final BasketAdapter adapter;

    /**
     * Null until setOnBasketItemClickListener runs. replaceItems and the checkout flow call it
     * without checking.
     */
    public BasketLayout.OnBasketItemClickListener itemClickListener;

    public BasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context context1 = this.getContext();
        BasketPresenter presenter = new BasketPresenter();
        presenter.resultHandler = new ResultHandler();
        presenter.context = context1;
        basketPresenter = presenter;
        // The layout is inflated without a parent and attached at the end of the constructor with
        // addView.
        View mItemsLayout =
                LayoutInflater.from(getContext()).inflate(PromotionLayouts.promotion_discount_basket_item, null);
        switchLayout = mItemsLayout.findViewById(PromotionIds.basket_switch_layout);
        itemLayout = mItemsLayout.findViewById(PromotionIds.basket_item_layout);
        calculateLayout = mItemsLayout.findViewById(PromotionIds.basket_calculate_layout);
        itemRecyclerView = mItemsLayout.findViewById(PromotionIds.basket_item_recycler_view);
        calculateDiscountTitle = mItemsLayout.findViewById(PromotionIds.basket_calculate_discount_title);
        calculateConditionTitle = mItemsLayout.findViewById(PromotionIds.basket_calculate_condition_title);
        emptyText = mItemsLayout.findViewById(PromotionIds.empty_text);
        goToShoppingCartButton = mItemsLayout.findViewById(PromotionIds.basket_go_to_shopping_cart_btn);
        calculateViewShadow = mItemsLayout.findViewById(PromotionIds.calculate_view_shadow);
        basketLine = mItemsLayout.findViewById(PromotionIds.basket_line);
        switchBackground = mItemsLayout.findViewById(PromotionIds.basket_switch_bg);
        switchButton = mItemsLayout.findViewById(PromotionIds.basket_switch_btn);
        crmMemberTag = mItemsLayout.findViewById(PromotionIds.tag);

        // Starts the strip and the switch 156 dp lower, so the panel begins closed. translationYBy
        // is relative, so later open and close moves add to this offset, and they line up only if
        // the strip's height matches it.
        final int layoutHeightPx = DpUtil.dpToPx(156.0F, getContext().getResources().getDisplayMetrics());
        itemLayout.animate().setDuration(50).translationYBy(layoutHeightPx).start();
        switchLayout.animate().setDuration(50).translationYBy(layoutHeightPx).start();

        adapter = new BasketAdapter();
        // Not reversed, so display index 0 is on the left. Because getBasketItemList reverses the
        // basket, the newest item appears there.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemRecyclerView.addItemDecoration(new BasketItemDecoration());
        itemRecyclerView.setAdapter(adapter);

        addView(mItemsLayout);
    }

    /**
     * Static bridge to the private list builder for the checkout listener. Each call returns a
     * fresh reversed copy.
     */
    public static List<BasicBasketSalePageList> getBasketItemsFrom(BasketLayout basketLayout) {
        return basketLayout.getBasketItemList();
    }

    /**
     * Calling init again replaces the basket with a new empty one for the given promotion and
     * shop, discarding any earlier contents.
     */
    public final void init(FragmentActivity fragmentActivity, int promotionId, int shopId, boolean fromShoppingCart) {

        this.fragmentActivity = fragmentActivity;
        this.fromShoppingCart = fromShoppingCart;

        BasketHolder holder = new BasketHolder();
        holder.changed = false;
        BasicBasketItem basketItem = new BasicBasketItem();
        holder.basket = basketItem;
        basketItem.setPromotionId(promotionId);
        basketItem.setShopId(shopId);
        basketHolder = holder;

        TintUtils.tintImage(switchBackground, ThemeConfig.current().mainColor(), ThemeConfig.current().mainColor());
        basketLine.setBackgroundColor(ThemeConfig.current().mainColor());

        // The new basket is empty, so the checkout button gets the can-not-buy look.
        updateCheckoutButton();

        switchLayout.setOnClickListener(new SwitchClickListener(this));
        calculateLayout.setOnClickListener(new CalculateClickListener(this));
        goToShoppingCartButton.setOnClickListener(new GoToShoppingCartClickListener(this));

        // The first calculation runs on the empty basket so the titles are filled right away.
        calculateBasket();
    }

    /**
     * 加入商品
     */
    public final void addSalePage(ListItem salePageListModel, int promotionId, long saleProductSKUId, int addQty,
                                  String property, BigDecimal productPrice) {

        // The product is identified by salePageId together with saleProductSKUId. addQty and
        // productPrice are stored as given, with no range check.
        long salePageId = salePageListModel.salePageList.getSalePageId();
        PromoteSalePageList salePage = salePageListModel.salePageList;
        String imageUrl = salePage.getSalePageImageUrl();
        String title = salePage.getTitle();

        BasicBasketItem basket = basketHolder.basket;
        // When the basket is empty, promotionId is reset to the argument and shopId to AppConfig's
        // value, overriding what init set. changed is not updated in this branch.
        if (basket.getSalePageList().isEmpty()) {
            basket.setPromotionId(promotionId);
            basket.setShopId(AppConfig.getShopId());
            List<BasicBasketSalePageList> salePageList = basket.getSalePageList();
            BasicBasketSalePageList newItem = new BasicBasketSalePageList();
            newItem.setSalePageId(salePageId);
            newItem.setSaleProductSKUId(saleProductSKUId);
            newItem.setQty(addQty);
            newItem.setPrice(productPrice);
            newItem.setSalePageImageUrl(imageUrl);
            newItem.setSkuProperty(property);
            newItem.setTitle(title);
            salePageList.add(newItem);
        } else {
            List<BasicBasketSalePageList> salePageList = basket.getSalePageList();
            if (salePageList != null) {
                //同商品同規格已在購物車內只累加數量
                boolean found = false;
                // Linear search on both ids. With a row (page 10, SKU 5, qty 2), adding (10, 5, 3)
                // makes qty 5 and found true, while adding (10, 6, 1) appends a new row.
                for (int count = 0; count < salePageList.size(); count++) {
                    long curSalePageId = salePageList.get(count).getSalePageId();
                    long curItemSkuId = salePageList.get(count).getSaleProductSKUId();
                    if (curSalePageId == salePageId && curItemSkuId == saleProductSKUId) {
                        BasicBasketSalePageList existItem = salePageList.get(count);
                        existItem.setQty(existItem.getQty() + addQty);
                        found = true;
                        break;
                    }
                }
                basketHolder.changed = found;
                if (!found) {
                    // The row is appended at the end of the basket, which becomes index 0 in the
                    // reversed display list.
                    BasicBasketSalePageList newItem = new BasicBasketSalePageList();
                    newItem.setSalePageId(salePageId);
                    newItem.setSaleProductSKUId(saleProductSKUId);
                    newItem.setQty(addQty);
                    newItem.setPrice(productPrice);
                    newItem.setSalePageImageUrl(imageUrl);
                    newItem.setSkuProperty(property);
                    newItem.setTitle(title);
                    salePageList.add(newItem);
                }
            }
        }

        // The adapter gets a detached copy, so adapter edits never touch the basket itself.
        adapter.items = getBasketItemList();

        updateEmptyState();
        updateCheckoutButton();
        calculateBasket();

        // A merge refreshes everything because a quantity changed in place. An append inserts at
        // display index 0 and scrolls there, since the reversed list puts the newest row first.
        if (getBasketItemList().size() == 1) {
            // case1:第一個商品 = 全部刷新 資料會滿版資料
            adapter.notifyDataSetChanged();
        } else if (basketHolder.changed) {
            // case2:正在購物車裡面
            adapter.notifyDataSetChanged();
        } else {
            // case3:接續加入的動作才有動畫
            adapter.notifyItemInserted(INDEX_NONE);
            itemRecyclerView.scrollToPosition(INDEX_NONE);
        }

    }

    /**
     * The basket goes through a Gson round trip into CalculateBasketItem, which keeps only the
     * fields that class declares, and is then serialized again as the request body.
     */
    public final void calculateBasket() {
        Gson gson = GsonHolder.gson;
        String calculateJson = gson.toJson(
                gson.fromJson(GsonHolder.gson.toJson(basketHolder.basket), CalculateBasketItem.class));

        // Runs on the main thread because of observeOn. When several calculations overlap,
        // whichever response arrives last sets the titles.
        BasketCallback callback = result -> {
            calculateDiscountTitle.setText(result.getDiscountTitle());
            calculateConditionTitle.setText(result.getConditionTitle());
        };
        String calculateParam = AppConfig.getBasketCalculateParam();
        Disposable disposable = (Disposable)
                TorlaNixApiClient.instance.promotionService().getBasketListAfterCalculate(calculateJson, calculateParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BasketItemSubscriber(callback));
        // Tracked here so onDetachedFromWindow can dispose of requests still in flight.
        basketPresenter.resultHandler.add(disposable);
    }


    /**
     * Shows the empty text instead of the list when the basket has no rows. Each call rebuilds the
     * full JSON copy of the basket.
     */
    public final void updateEmptyState() {
        if (getBasketItemList().size() == 0) {
            emptyText.setVisibility(VISIBLE);
            itemRecyclerView.setVisibility(GONE);
        } else {
            emptyText.setVisibility(GONE);
            itemRecyclerView.setVisibility(VISIBLE);
        }
    }

    private List<BasicBasketSalePageList> getBasketItemList() {

        // The Gson round trip makes a deep copy, so callers can change the result without
        // affecting basketHolder.basket.
        BasicBasketItem basketItem = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(
                basketHolder.basket), BasicBasketItem.class);
        List<BasicBasketSalePageList> basketList = new ArrayList<>();

        if (basketItem != null) {
            for (int count = 0; count < basketItem.getSalePageList().size(); count++) {
                // Inserting each row at index 0 reverses the order: basket [A, B, C] becomes [C,
                // B, A].
                basketList.add(INDEX_NONE, basketItem.getSalePageList().get(count));
            }
        }

        return basketList;
    }

    /**
     * 購物車內的商品ID
     */
    public Set<Long> getBasketMap() {

        // Returns the distinct salePageIds, so two SKUs of the same page count once.
        BasicBasketItem basketItem = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(
                basketHolder.basket), BasicBasketItem.class);

        Set<Long> basketMap = new HashSet<>();
        if (basketItem != null) {
            for (int count = 0; count < basketItem.getSalePageList().size(); count++) {
                basketMap.add(basketItem.getSalePageList().get(count).getSalePageId());
            }
        }

        return basketMap;
    }

    /**
     * The basket is emptied, and each passed row's salePageId goes to itemClickListener. Only what
     * that listener adds refills the basket, and the passed rows themselves are not copied back.
     */
    public final void replaceItems(List<BasicBasketSalePageList> basketList) {

        this.basketHolder.basket.getSalePageList().clear();
        for (int count = 0; count < basketList.size(); ++count) {
            itemClickListener.onSalePageSubmitted(basketList.get(count).getSalePageId());
        }

        // The calculation starts before the adapter refresh and sees the basket as it stands after
        // the listener calls.
        calculateBasket();

        adapter.items = getBasketItemList();
        adapter.notifyDataSetChanged();

        updateEmptyState();
        updateCheckoutButton();
    }

    /**
     * Removes the first row matching both ids. position must be the display index of that same
     * row, because it is used only for the removal notice and is not checked against the match.
     */
    public final void removeItem(int position, long salePageId, long itemSKUId) {

        List<BasicBasketSalePageList> basketList = this.basketHolder.basket.getSalePageList();
        if (basketList != null) {
            for (int count = 0; count < basketList.size(); ++count) {
                long curSalePageId = basketList.get(count).getSalePageId();
                long curItemSkuId = basketList.get(count).getSaleProductSKUId();
                if (curSalePageId == salePageId && curItemSkuId == itemSKUId) {
                    basketList.remove(basketList.get(count));
                    break;
                }
            }
        }

        adapter.items = getBasketItemList();

        updateEmptyState();
        updateCheckoutButton();

        calculateBasket();

        // Notified after the adapter list is replaced, so the adapter's item count is already one
        // lower.
        adapter.notifyItemRemoved(position);

    }

    /**
     * Moves are relative to the current position. For a strip 400 px tall, CloseBasket moves down
     * 400 and OpenBasket moves up 400, so opening twice in a row moves it 800 px.
     */
    public final void animateBasket(final BasketState state) {

        int layoutHeightPx;
        float turnAngle;

        switch (state) {
            case CloseBasket:
                layoutHeightPx = itemLayout.getHeight();
                turnAngle = 0;
                break;
            case OpenBasket:
                layoutHeightPx = -itemLayout.getHeight();
                turnAngle = 180;
                break;
            default:
                layoutHeightPx = INDEX_NONE;
                turnAngle = INDEX_NONE;
        }

        ViewPropertyAnimator itemLayoutAnimator =
                itemLayout.animate().setDuration(300).translationYBy(layoutHeightPx).setListener(
                        new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // Opening makes the strip visible at the start so it can be seen
                                // sliding in, while closing hides it only once the slide ends.
                                if (state.name().equals(BasketState.OpenBasket.name())) {
                                    itemLayout.setVisibility(VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The switch and calculate areas become clickable again only after
                                // the strip has finished moving.
                                switchLayout.setEnabled(true);
                                calculateLayout.setEnabled(true);

                                if (state.name().equals(BasketState.CloseBasket.name())) {
                                    calculateViewShadow.setVisibility(INVISIBLE);
                                    itemLayout.setVisibility(INVISIBLE);
                                } else {
                                    calculateViewShadow.setVisibility(VISIBLE);
                                }
                            }
                        });
        itemLayoutAnimator.start();

        // The switch moves by the same offset as the strip, keeping its position relative to it.
        ViewPropertyAnimator switchLayoutAnimator =
                switchLayout.animate().setDuration(300).translationYBy(layoutHeightPx);
        switchLayoutAnimator.start();

        // rotation is absolute, so the handle ends at 180° when open and 0° when closed, however
        // often this is called.
        ViewPropertyAnimator switchButtonAnimator =
                switchButton.animate().setDuration(300).rotation(turnAngle);
        switchButtonAnimator.start();
    }

    /**
     * An empty basket only gets the can-not-buy look and is not disabled. The click listener's
     * emptiness check is what keeps the button inert.
     */
    public final void updateCheckoutButton() {
        if (getBasketItemList().isEmpty()) {
            goToShoppingCartButton.setBackground(getContext().getResources().getDrawable(PromotionDrawables.bg_basket_can_not_buy));
            goToShoppingCartButton.setTextColor(getContext().getResources().getColor(PromotionColors.basket_can_not_buy));
        } else {
            AppTheme.getInstance().applyTo(goToShoppingCartButton);
        }
    }

    public void setOnBasketItemClickListener(OnBasketItemClickListener itemClickListener) {
        // The same listener receives both row clicks from the adapter and the basket-level
        // callbacks.
        this.adapter.listener = itemClickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the animations and clearing the subscriptions stops callbacks from touching
        // this view after detach.
        itemLayout.animate().cancel();
        switchLayout.animate().cancel();
        switchButton.animate().cancel();
        basketPresenter.resultHandler.clear();
    }

    public static void onCartButtonClick(BasketLayout basketLayout) {
        // fragmentActivity is set only by init, so this requires init to have run.
        if (basketLayout.fromShoppingCart) {
            //從購物車進入時回到購物車
            MainTabRouter.getInstance().getNavigator()
                    .dispatch(TabNavigation.NavigationTarget.GetShoppingCart);
            basketLayout.fragmentActivity.finish();
        } else {
            new ShoppingCartDialog(basketLayout.getContext()).show();
        }
    }

    public void setCrmMemberLevel(String tag) {
        // The level name is formatted into the tag string resource before display.
        String memberTag = getContext().getString(
                PromotionStrings.promotion_detail_crm_member_tag, CrmLevelHelper.getLevelName(this.getContext(), tag));
        this.crmMemberTag.setText(memberTag);
    }

    public void setIsCrmMemberPromotion(boolean isCrmMemberPromotion) {
        this.isCrmMemberPromotion = isCrmMemberPromotion;
    }

    /**
     * Callbacks used by the checkout flow and replaceItems. onBasketAction receives a plain action
     * name such as basketGoToShoppingCart.
     */
    public interface OnBasketItemClickListener {

        void onSalePageSubmitted(long salePageId);

        void onBasketAction(String action);

        void setVisibilityProductListProgressView();

        void onCheckBasketFinished();
    }

    /**
     * The target state for animateBasket, which picks the offset and angle from it.
     */
    public enum BasketState {
        OpenBasket, CloseBasket
    }
}
