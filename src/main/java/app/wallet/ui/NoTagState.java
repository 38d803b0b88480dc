/*
 * Stateless OptionalTag implementation, shared through its INSTANCE field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NoTagState implements OptionalTag {
    public static final NoTagState INSTANCE = new NoTagState();
}
