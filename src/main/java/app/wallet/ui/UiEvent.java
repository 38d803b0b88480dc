/*
 * Base type for UI events; each event carries a mutable message string.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class UiEvent {
    public String message;
}
