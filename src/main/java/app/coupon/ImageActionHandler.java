package app.coupon;

import android.view.View;

import app.shoppingcart.checksale.PromotionViewHolder;

/** A tap on an incompatible promotion's row (kind 1): the row's presenter tells why it does not apply. */
public final class ImageActionHandler implements View.OnClickListener {
	private final Object target;
	private final int kind;

	public ImageActionHandler(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		if (kind == 1) {
			PromotionViewHolder holder = (PromotionViewHolder) target;
			holder.itemPresenter.showIncompatible(holder.promotionTitleText.getText().toString());
		}
	}
}
