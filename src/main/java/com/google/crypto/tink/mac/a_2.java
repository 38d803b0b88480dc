package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;

import java.security.GeneralSecurityException;

public final class a_2 implements MutableKeyCreationRegistry.KeyCreator {
    @Override // com.google.crypto.tink.internal.MutableKeyCreationRegistry.KeyCreator
    public final Key createKey(Parameters parameters, Integer num) throws GeneralSecurityException {
        // num is passed on unchanged, null included; parameters must be AesCmacParameters.
        return MutableKeyCreationRegistry.globalInstance().createKey((AesCmacParameters) parameters, num);
    }
}
