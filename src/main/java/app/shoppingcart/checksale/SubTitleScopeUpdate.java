package app.shoppingcart.checksale;

import android.view.View;

/** A tap on a promotion row (kind 0): the row's presenter opens the promotion. */
public final class SubTitleScopeUpdate implements View.OnClickListener {
	private final int kind;
	private final PromotionViewHolder holder;
	private final PromotionItem item;

	public SubTitleScopeUpdate(int kind, PromotionViewHolder holder, PromotionItem item) {
		this.kind = kind;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (kind == 0) {
			holder.itemPresenter.openPromotion(item.promotion);
		}
	}
}
