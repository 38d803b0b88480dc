/*
 * Abstract base for a card entry, giving its label, its CheckType info, and its valid and loading
 * flags.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.CheckType;

@StabilityInferred(parameters = 1)
public abstract class CardSummary {
    public abstract String getLabel();

    public abstract CheckType getCardInfo();

    public abstract boolean isValid();

    public abstract boolean isLoading();
}
