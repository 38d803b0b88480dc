/*
 * Stateless DialogHelper implementation, shared through its INSTANCE field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NoActionState implements DialogHelper {
    public static final NoActionState INSTANCE = new NoActionState();
}
