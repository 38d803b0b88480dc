/*
 * Immutable set of four fragment transition values (enter, exit, pop enter, pop exit), with
 * equality, hash and string forms over all four.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FragmentAnimation {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimation() {
        // Delegates to the int constructor, so this form also yields -1 in every field.
        this(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FragmentAnimation)) {
            return false;
        }
        FragmentAnimation other = (FragmentAnimation) o;
        if (enter != other.enter) {
            return false;
        }
        if (exit != other.exit) {
            return false;
        }
        if (popEnter != other.popEnter) {
            return false;
        }
        return popExit == other.popExit;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 chain. With all four fields at -1: i=-31, a=-992, a1=-30783, and
        // the result is -30784.
        int i = Integer.hashCode(enter) * 31;
        int a = (Integer.hashCode(exit) + i) * 31;
        int a1 = (Integer.hashCode(popEnter) + a) * 31;
        return Integer.hashCode(popExit) + a1;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FragmentAnimation(enter=").append(enter).append(", exit=")
                .append(exit).append(", popEnter=").append(popEnter).append(", popExit=").append(popExit).append(')').toString();
    }

    // -1 means no animation is set.
    public FragmentAnimation(int flags) {
        // The flags argument is not read, so every instance built through this constructor has all
        // four values at -1.
        enter = -1;
        exit = -1;
        popEnter = -1;
        popExit = -1;
    }
}
