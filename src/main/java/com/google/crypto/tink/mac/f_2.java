package com.google.crypto.tink.mac;

import com.google.crypto.tink.internal.TinkBugException;

/**
 * Returns one predefined MAC parameters value through Tink's throwing supplier interface and keeps
 * no state.
 */
public final class f_2 implements TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedMacParameters.b();
    }
}
