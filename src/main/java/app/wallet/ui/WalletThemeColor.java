/*
 * Holds three color ints (primary, minor, highlight), with equality, hash and string forms over
 * all three. The three-int constructor stores the values directly. The no-arg and int constructors
 * instead parse the WalletColor default strings with Color.parseColor.
 */
package app.wallet.ui;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.WalletColor;

@StabilityInferred(parameters = 1)
public final class WalletThemeColor {
    public final int primary;
    public final int minor;
    public final int highlight;

    public WalletThemeColor() {
        // Delegates to the int constructor, so the defaults come from WalletColor.
        this(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WalletThemeColor)) {
            return false;
        }
        WalletThemeColor other = (WalletThemeColor) o;
        if (primary != other.primary) {
            return false;
        }
        if (minor != other.minor) {
            return false;
        }
        return highlight == other.highlight;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain over primary, minor and highlight, in that order.
        int i = Integer.hashCode(primary) * 31;
        int a = (Integer.hashCode(minor) + i) * 31;
        return Integer.hashCode(highlight) + a;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WalletThemeColor(primary=").append(primary).append(", minor=")
                .append(minor).append(", highlight=").append(highlight).append(')').toString();
    }

    public WalletThemeColor(int primary, int minor, int highlight) {
        this.primary = primary;
        this.minor = minor;
        this.highlight = highlight;
    }

    // Uses the default wallet colors.
    public WalletThemeColor(int flags) {
        // A new WalletColor is created for each color. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so a bad default makes
        // construction fail; flags is not read.
        this(Color.parseColor(new WalletColor().getPrimary()),
                Color.parseColor(new WalletColor().getMinor()),
                Color.parseColor(new WalletColor().getHighlight()));
    }
}
