/*
 * Stateless StateMarker implementation, shared through its INSTANCE field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NoOpState implements StateMarker {
    public static final NoOpState INSTANCE = new NoOpState();
}
