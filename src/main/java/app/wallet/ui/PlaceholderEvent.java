package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Event without data of its own.
 */
@StabilityInferred(parameters = 1)
public final class PlaceholderEvent extends UiEvent {}
