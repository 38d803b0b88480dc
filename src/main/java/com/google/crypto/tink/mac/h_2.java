package com.google.crypto.tink.mac;

import com.google.crypto.tink.internal.TinkBugException;

/**
 * Returns a further predefined MAC parameters value through the supplier interface, with no state
 * of its own.
 */
public final class h_2 implements TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedMacParameters.a();
    }
}
