/*
 * Stateless Flag implementation, shared through its INSTANCE field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyState implements Flag {
    public static final EmptyState INSTANCE = new EmptyState();
}
