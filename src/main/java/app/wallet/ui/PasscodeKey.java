/*
 * Represents keypad input: shared Clear and Backspace objects, plus Digit values that carry the
 * number pressed. Digit equality and hash depend only on value, so two Digit(3) instances match.
 * Clear and Backspace keep identity equality and are used through their INSTANCE fields.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class PasscodeKey {
    @StabilityInferred(parameters = 1)
    public static final class Clear extends PasscodeKey {
        public static final PasscodeKey.Clear INSTANCE = new PasscodeKey.Clear();
    }

    @StabilityInferred(parameters = 1)
    public static final class Backspace extends PasscodeKey {
        public static final PasscodeKey.Backspace INSTANCE = new PasscodeKey.Backspace();
    }

    @StabilityInferred(parameters = 1)
    public static final class Digit extends PasscodeKey {
        public final int value;

        /**
         * Any int is accepted; no range check is applied.
         */
        public Digit(int value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PasscodeKey.Digit)) {
                return false;
            }
            PasscodeKey.Digit digit = (PasscodeKey.Digit) o;
            return value == digit.value;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so Digit(7) hashes to 7.
            return Integer.hashCode(value);
        }

        @Override
        public final String toString() {
            return "Digit(value=" + value + ')';
        }
    }
}
