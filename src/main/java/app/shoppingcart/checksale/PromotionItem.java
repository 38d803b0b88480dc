/*
 * Wraps one promotion as a list row and reads the row's promotion type from it only when asked.
 */
package app.shoppingcart.checksale;

import com.torlanix.data.model.shoppingcart.v4.PromotionList;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;

import listitem.ListItem;

/** A promotion row of the check-sale list. */
public final class PromotionItem implements ListItem {
	public final PromotionList promotion;

	public PromotionItem(PromotionList promotion) {
		this.promotion = promotion;
	}

	public PromotionTypeDef getPromotionTypeDef() {
		// Converts the raw type value through PromotionTypeDef.from on each call; nothing is
		// cached.
		return PromotionTypeDef.from(promotion.getPromotionTypeDef());
	}
}
