package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SingletonMarker implements Marker2 {
    /**
     * Only instance; equality is by identity since equals is not overridden.
     */
    public static final SingletonMarker INSTANCE = new SingletonMarker();
}
