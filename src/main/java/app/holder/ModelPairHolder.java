package app.holder;

import y4.CartDataStore;
import y4.CartSubscriber;

/**
 * A pair of a list item's primary and secondary model.
 */
public interface ModelPairHolder {
	/** A cart screen's pair: a new cart store and the subscriber that loads into it. */
	static ModelPairHolder get() {
		CartDataStore store = new CartDataStore();
		return new ModelPairImpl(store, new CartSubscriber(store));
	}
}
