/*
 * Creates fresh AES-CMAC keys for Tink's key creation registry from the given parameters and ID
 * requirement.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class a_2 implements MutableKeyCreationRegistry.KeyCreator {
    @Override // com.google.crypto.tink.internal.MutableKeyCreationRegistry.KeyCreator
    public final Key createKey(Parameters parameters, Integer num) throws GeneralSecurityException {
        AesCmacParameters aesCmacParameters = (AesCmacParameters) parameters;
        // The key material is random bytes whose length is the parameters' key size. num is passed
        // through as the ID requirement, so a null value reaches the builder unchanged.
        return AesCmacKey.builder()
                .setParameters(aesCmacParameters)
                .setAesKeyBytes(SecretBytes.randomBytes(aesCmacParameters.getKeySizeBytes()))
                .setIdRequirement(num)
                .build();
    }
}
