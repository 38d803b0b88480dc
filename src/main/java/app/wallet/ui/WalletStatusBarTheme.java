/*
 * Immutable pair of a status bar color int and a light flag, with equality, hash and string forms
 * over both.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Defines theme to be applied to status bar for wallet
 */
@StabilityInferred(parameters = 1)
public final class WalletStatusBarTheme {
    public final int colorInt;
    public final boolean isLight;

    public WalletStatusBarTheme(int colorInt, boolean isLight) {
        this.colorInt = colorInt;
        this.isLight = isLight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WalletStatusBarTheme)) {
            return false;
        }
        WalletStatusBarTheme other = (WalletStatusBarTheme) o;
        if (colorInt != other.colorInt) {
            return false;
        }
        return isLight == other.isLight;
    }

    @Override
    public final int hashCode() {
        // For example, colorInt 0 with isLight true gives 0*31 + 1231 = 1231, since
        // Boolean.hashCode(true) is 1231.
        int i = Integer.hashCode(colorInt) * 31;
        return Boolean.hashCode(isLight) + i;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WalletStatusBarTheme(colorInt=").append(colorInt)
                .append(", isLight=").append(isLight).append(')').toString();
    }
}
