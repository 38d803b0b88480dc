/*
 * Immutable holder for the forgot-passcode flow: a restricted-origin flag and a destination with
 * code, with equality, hash and string forms over both fields.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.DestinationWithCode;

@StabilityInferred(parameters = 1)
public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    public final DestinationWithCode destinationWithCode;

    public ForgetPasscodeFlowData(boolean isFromRestricted, DestinationWithCode destinationWithCode) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destinationWithCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForgetPasscodeFlowData)) {
            return false;
        }
        ForgetPasscodeFlowData other = (ForgetPasscodeFlowData) o;
        if (isFromRestricted != other.isFromRestricted) {
            return false;
        }
        // The destination is compared with ==, so two holders are equal only when they share the
        // same destination object or both hold null.
        return destinationWithCode == other.destinationWithCode;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the boolean's hash plus the destination's hash, where a null
        // destination counts as 0.
        int i = Boolean.hashCode(isFromRestricted) * 31;
        DestinationWithCode destination = this.destinationWithCode;
        return i + (destination == null ? 0 : destination.hashCode());
    }

    @Override
    public final String toString() {
        return "ForgetPasscodeFlowData(isFromRestricted=" + isFromRestricted + ", destinationWithCode=" + destinationWithCode + ")";
    }

    /**
     * Defaults to false with no destination.
     */
    public ForgetPasscodeFlowData() {
        this(false, null);
    }
}
