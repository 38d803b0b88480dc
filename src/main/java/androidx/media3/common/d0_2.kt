/*
 * Groups a lowercasing helper with four stateless hand-offs. They rebuild PlaybackParameters from
 * a Bundle, create an Ed25519Verify from an Ed25519PublicKey, supply JwtHmacKeyManager.c, and
 * parse an RSA SSA PKCS1 key from a proto serialization. Each one casts its argument first, so a
 * wrong type fails with ClassCastException before reaching Tink.
 */
package androidx.media3.common

import android.os.Bundle
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.jwt.JwtHmacKeyManager
import com.google.crypto.tink.signature.Ed25519PublicKey
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization
import com.google.crypto.tink.subtle.Ed25519Verify
import java.security.GeneralSecurityException
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

class d0_2 : Bundleable.Creator<Bundleable>, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>, TinkBugException.ThrowingSupplier<Any, Exception>, KeyParser.KeyParsingFunction<Serialization> {

    companion object {
        /**
         * Checks [checkedLocale] for null, lowercases [text] with [locale] and checks the result.
         */
        @JvmStatic
        fun a(checkedLocale: Locale?, localeMessage: String, text: String, locale: Locale, resultMessage: String): String {
            // Throws a NullPointerException carrying localeMessage when checkedLocale is null;
            // checkedLocale is not used after this check.
            Intrinsics.checkNotNullExpressionValue(checkedLocale, localeMessage)
            // Lowercasing follows the rules of locale, so "TITLE" gives "title" under Locale.ROOT
            // but "tıtle", with a dotless i, under a Turkish locale.
            val lowered = text.lowercase(locale)
            Intrinsics.checkNotNullExpressionValue(lowered, resultMessage)
            return lowered
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return PlaybackParameters.fromBundle(bundle)
    }
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        return Ed25519Verify.create(key as Ed25519PublicKey)
    }
    override fun get(): Any {
        return JwtHmacKeyManager.c()
    }
    override fun parseKey(serialization: Serialization, access: SecretKeyAccess?): Key {
        // access is passed on as given, null included.
        return RsaSsaPkcs1ProtoSerialization.f(serialization as ProtoKeySerialization, access)
    }
}
