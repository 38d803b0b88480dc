/*
 * Binds an order promotion row in the check-sale list. It fills the type, condition and title
 * texts from the PromotionItem's promotion, then chooses which discount, incompatibility and
 * coupon views show based on whether the promotion meets its condition. A final step may hide the
 * arrow and containers and clear the row click. The public view fields must be set before bind
 * runs.
 */
package app.shoppingcart.checksale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torlanix.data.model.shoppingcart.v4.PayShippingTargetTypeDef;
import com.torlanix.data.model.shoppingcart.v4.PromotionList;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSaleAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSaleContract;

import app.coupon.ImageActionHandler;
import cms.ColorRes;
import listitem.ListItem;
import promotion.CalculateType;
import text.StringFormatter;

/**
 * 訂單促銷ViewHolder
 */

public final class PromotionViewHolder extends CheckSaleAdapter.BaseViewHolder {

	/**
	 * Passed as the first argument to every row click listener built in bind.
	 */
	public static final int DEFAULT_VALUE = 0;
	public TextView promotionTypeText, promotionConditionText, promotionTitleText,
		discountText, incompatibleText;
	public TextView incompatibleContainer;
	public TextView clickableContainer;
	public Group eCouponGroup;
	public ImageView arrowImage;
	public CheckSaleContract.ItemPresenter itemPresenter;

	public PromotionViewHolder(View itemView) {
		super(itemView);
	}


	@Override
	public void bind(ListItem holder) {
		// Any other ListItem type throws ClassCastException here.
		PromotionItem saleItem = (PromotionItem) holder;
		PromotionList promo = saleItem.promotion;

		// When the id is null, the content description is left as it was from any earlier bind.
		if (promo.getPromotionId() != null) {
			itemView.setContentDescription(String.valueOf(promo.getPromotionId()));
		}
		String promotionType = promo.getPromotionTypeTitle();
		promotionTypeText.setText(promotionType);

		String promotionCondition = StringFormatter.Companion.format(promo.getPromotionConditionTitle());
		promotionConditionText.setText(promotionCondition);

		String promotionTitle = StringFormatter.Companion.format(promo.getTitle());
		promotionTitleText.setText(promotionTitle);

		// Both branches set all six toggled views, so a recycled row never keeps a visibility from
		// its previous promotion.
		if (promo.isPromotionMatchCondition()) {
			discountText.setVisibility(View.VISIBLE);
			incompatibleContainer.setVisibility(View.GONE);
			incompatibleText.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			clickableContainer.setVisibility(View.GONE);

			String promotionAmount = StringFormatter.Companion.format(promo.getPromotionDiscountTitle());
			discountText.setText(promotionAmount);

			String payShippingTargetType = promo.getPayShippingTargetTypeDef();
			// The text is red only when the pay-shipping target is PayType or ShippingType and the
			// item type is TotalPriceFreeGift, matched by enum name. For example, PayType with any
			// other promotion type falls to black_20.
			if ((PayShippingTargetTypeDef.PayType.name().equals(payShippingTargetType) ||
				PayShippingTargetTypeDef.ShippingType.name().equals(payShippingTargetType))
				&&
				(PromotionTypeDef.TotalPriceFreeGift.name().equals(saleItem.getPromotionTypeDef().name()))) {
				discountText.setTextColor(itemView.getResources().getColor(ColorRes.cms_color_regularRed));
			} else {
				discountText.setTextColor(itemView.getResources().getColor(ColorRes.cms_color_black_20));
			}

			// The coupon group shows only when getCanUseECoupon is false.
			if (promo.getCanUseECoupon()) {
				eCouponGroup.setVisibility(View.GONE);
			} else {
				eCouponGroup.setVisibility(View.VISIBLE);
			}

		} else {
			discountText.setVisibility(View.GONE);
			// INVISIBLE keeps the arrow's space in the layout, unlike GONE.
			arrowImage.setVisibility(View.INVISIBLE);

			String calculateTypeDef = promo.getCalculateTypeDef();
			// A calculate type equal to CalculateType.Incompatible's string in any letter case
			// shows the tappable container, wired to ImageActionHandler with 1. Any other type
			// shows the discount title as incompatible text.
			if (CalculateType.Incompatible.toString().equalsIgnoreCase(calculateTypeDef)) {
				clickableContainer.setOnClickListener(new ImageActionHandler(this, 1));
				incompatibleContainer.setVisibility(View.GONE);
				clickableContainer.setVisibility(View.VISIBLE);
				incompatibleText.setVisibility(View.GONE);
			} else {
				incompatibleContainer.setVisibility(View.VISIBLE);
				clickableContainer.setVisibility(View.GONE);
				incompatibleText.setVisibility(View.VISIBLE);
				String promotionAmount = StringFormatter.Companion.format(promo.getPromotionDiscountTitle());
				incompatibleText.setText(promotionAmount);
			}
			eCouponGroup.setVisibility(View.GONE);
		}

		// Only an explicit false disables the redirect, and null counts as enabled. This block
		// runs after the branches, so it overrides their arrow and container visibility.
		if (promo.getEnabledDetailRedirect() != null && !promo.getEnabledDetailRedirect()) {
			arrowImage.setVisibility(View.GONE);
			incompatibleContainer.setVisibility(View.GONE);
			clickableContainer.setVisibility(View.GONE);
			itemView.setOnClickListener(null);
		} else {
			// A new listener is made on every bind and carries the current item, so a recycled row
			// never acts on an earlier one.
			itemView.setOnClickListener(new SubTitleScopeUpdate(DEFAULT_VALUE, this, saleItem));
		}
	}
}
