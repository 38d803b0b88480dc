package com.google.crypto.tink.mac;

import com.google.crypto.tink.internal.TinkBugException;

/**
 * Returns another predefined MAC parameters value through the same supplier interface and keeps no
 * state.
 */
public final class g implements TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedMacParameters.c();
    }
}
