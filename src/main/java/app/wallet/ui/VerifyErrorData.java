/*
 * Immutable holder for the two verification error types, with equality, hash and string forms over
 * both fields.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Pairs the error dialog type with the error message type.
 */
@StabilityInferred(parameters = 1)
public final class VerifyErrorData {
    public final VerifyErrorType errorDialogType;
    public final ErrorMessageType errorMessageType;

    public VerifyErrorData(VerifyErrorType errorDialogType, ErrorMessageType errorMessageType) {
        this.errorDialogType = errorDialogType;
        this.errorMessageType = errorMessageType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerifyErrorData)) {
            return false;
        }
        VerifyErrorData other = (VerifyErrorData) o;
        // Both fields are compared with ==, so equality needs the same references or nulls in both
        // fields.
        if (errorDialogType != other.errorDialogType) {
            return false;
        }
        return errorMessageType == other.errorMessageType;
    }

    @Override
    public final int hashCode() {
        VerifyErrorType dialogType = this.errorDialogType;
        // Null fields hash as 0, and the result is 31 times the dialog type's hash plus the
        // message type's hash.
        int i = (dialogType == null ? 0 : dialogType.hashCode()) * 31;
        ErrorMessageType messageType = this.errorMessageType;
        return i + (messageType != null ? messageType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + errorDialogType + ", errorMessageType=" + errorMessageType + ")";
    }
}
