/*
 * Describes a payment method entry: its pay type, its title, its enabled and selected flags, and a
 * way to get an item with a given selection.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.paytype.PayType;

public interface PayMethodItem {
    PayType getPayType();

    String getTitle();

    boolean isEnabled();

    boolean isSelected();

    PayMethodItem withSelected(boolean selected);
}
