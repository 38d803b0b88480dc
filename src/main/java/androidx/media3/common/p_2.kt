/*
 * Turns web-log entries into coloured text and bundles several single-method callbacks into one
 * class. The integer field a matters only to the exoplayer2 bundle creator, where it picks the
 * decoder. The other interface methods ignore it and forward their input, after a cast, to one
 * fixed delegate. The companion's a picks a layout from the entry's subtype and appends each piece
 * with its own foreground colour span. Any subtype it does not match falls back to plain toString.
 */
package androidx.media3.common

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.MutableSerializationRegistry
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.signature.EcdsaPublicKey
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey
import com.google.crypto.tink.subtle.AesCtrHmacStreaming
import java.security.GeneralSecurityException
import span.SpannableTextHelper
import weblog.LogEntry
import weblog.LogLevel

/**
 * One instance can stand in for any of these callbacks, because each method reads only its own
 * argument and, in one case, a.
 */
class p_2(@JvmField val a: Int) : Bundleable.Creator<Bundleable>,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>,
    TinkBugException.ThrowingSupplier<Any>, KeySerializer.KeySerializationFunction<Key, Serialization> {
    /**
     * The media3 creator ignores a and always decodes a ClippingConfiguration.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = MediaItem.ClippingConfiguration.fromBundle(
        bundle
    )

    /**
     * 1 and 2 each pick their own class. Every other value, including 0 or a negative one, falls
     * to AdPlaybackState.AdGroup.a, so an unexpected a still decodes something.
     */
    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable = when (a) {
        1 -> com.google.android.exoplayer2.PercentageRating.b(bundle)
        2 -> com.google.android.exoplayer2.audio.AudioAttributes.a(bundle)
        else -> com.google.android.exoplayer2.source.ads.AdPlaybackState.AdGroup.a(bundle)
    }

    /**
     * The supplier takes no input and forwards straight to MutableSerializationRegistry.a.
     */
    override fun get(): Any = MutableSerializationRegistry.a()

    /**
     * The key must be an AesCtrHmacStreamingKey; any other Key fails the cast with
     * ClassCastException, not GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any = AesCtrHmacStreaming.create(key as AesCtrHmacStreamingKey)

    /**
     * Only an EcdsaPublicKey passes the cast, and the access value, which may be null, is passed
     * on unchanged.
     */
    override fun serializeKey(key: Key, access: SecretKeyAccess?): Serialization = EcdsaProtoSerialization.a(
        key as EcdsaPublicKey,
        access
    )

    companion object {
        // Each branch builds a fresh SpannableStringBuilder, so the label, the auth marker and the
        // URL each keep the colour of their own append.
        @JvmStatic
        fun a(log: LogEntry): CharSequence {
            return when (log) {
                is LogEntry.TitleLogEntry -> {
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "onReceiveTitle: ", ForegroundColorSpan(Color.parseColor("#ffa700")))
                    SpannableTextHelper.append(builder, log.title, ForegroundColorSpan(Color.parseColor("#609669")))
                    builder
                }
                is LogEntry.InterceptRequestEvent -> {
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "WebRequest: ", ForegroundColorSpan(Color.BLUE))
                    // The cookie flag becomes an auth marker: HasAuth in blue when set, NoAuth in
                    // red otherwise, so missing credentials stand out.
                    if (log.withCookie) {
                        SpannableTextHelper.append(builder, "HasAuth ", ForegroundColorSpan(Color.BLUE))
                    } else {
                        SpannableTextHelper.append(builder, "NoAuth ", ForegroundColorSpan(Color.RED))
                    }
                    SpannableTextHelper.append(builder, log.url, ForegroundColorSpan(Color.BLUE))
                    builder
                }
                is LogEntry.HttpErrorEvent -> {
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "WebRequestError: ", ForegroundColorSpan(Color.RED))
                    // The trailing space keeps the error code apart from the auth marker appended
                    // next.
                    SpannableTextHelper.append(builder, "${log.errorCode} ", ForegroundColorSpan(Color.RED))
                    if (log.withCookie) {
                        SpannableTextHelper.append(builder, "HasAuth ", ForegroundColorSpan(Color.BLUE))
                    } else {
                        SpannableTextHelper.append(builder, "NoAuth ", ForegroundColorSpan(Color.RED))
                    }
                    SpannableTextHelper.append(builder, log.url, ForegroundColorSpan(Color.BLUE))
                    builder
                }
                is LogEntry.UrlOverrideEvent -> {
                    // The colour is parsed once and reused for the label, HasAuth and the URL,
                    // while NoAuth still switches to red.
                    val urlColor = Color.parseColor("#ffa700")
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "LoadUrl: ", ForegroundColorSpan(urlColor))
                    if (log.withCookie) {
                        SpannableTextHelper.append(builder, "HasAuth ", ForegroundColorSpan(urlColor))
                    } else {
                        SpannableTextHelper.append(builder, "NoAuth ", ForegroundColorSpan(Color.RED))
                    }
                    // The intercepted note sits between the auth marker and the URL, and only when
                    // the request was intercepted.
                    if (log.isIntercepted) {
                        SpannableTextHelper.append(builder, "(isIntercepted) ", ForegroundColorSpan(Color.parseColor("#609669")))
                    }
                    SpannableTextHelper.append(builder, log.url, ForegroundColorSpan(urlColor))
                    builder
                }
                is LogEntry.JsiCallLogEntry -> {
                    // The method name and the wrapped interface go in as one append, so the whole
                    // line shares a single colour.
                    val callColor = Color.parseColor("#1cd649")
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(
                        builder,
                        "JsiCall: ${log.jsiMethodName.name} ${log.wrappedInterface}",
                        ForegroundColorSpan(callColor)
                    )
                    builder
                }
                is LogEntry.JsTaskCallLogEntry -> {
                    val callColor = Color.parseColor("#1cd649")
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "JsTaskCall: ${log.taskId}", ForegroundColorSpan(callColor))
                    builder
                }
                is LogEntry.ErrorLogEntry -> {
                    val builder = SpannableStringBuilder()
                    val consoleColor = Color.parseColor("#bf3eff")
                    // ERROR is red and WARNING gets its own colour. Every other level reuses the
                    // console colour, so only those two stand out from the ConsoleLog prefix.
                    val logColor = when (log.logLevel) {
                        LogLevel.ERROR -> Color.RED
                        LogLevel.WARNING -> Color.parseColor("#ffc125")
                        else -> consoleColor
                    }
                    SpannableTextHelper.append(builder, "ConsoleLog ", ForegroundColorSpan(consoleColor))
                    SpannableTextHelper.append(
                        builder,
                        "${log.logLevel.simpleName} L${log.line}: ${log.message}",
                        ForegroundColorSpan(logColor)
                    )
                    builder
                }
                is LogEntry.PlainLogEntry -> {
                    val builder = SpannableStringBuilder()
                    SpannableTextHelper.append(builder, "WebError: ", ForegroundColorSpan(Color.RED))
                    SpannableTextHelper.append(builder, "${log.url} ", ForegroundColorSpan(Color.RED))
                    if (log.withCookie) {
                        SpannableTextHelper.append(builder, "HasAuth ", ForegroundColorSpan(Color.BLUE))
                    } else {
                        SpannableTextHelper.append(builder, "NoAuth ", ForegroundColorSpan(Color.RED))
                    }
                    SpannableTextHelper.append(builder, log.errorInfo, ForegroundColorSpan(Color.RED))
                    // The reason starts on its own indented line, below the URL, auth marker and
                    // error info.
                    SpannableTextHelper.append(builder, "\n reason: ${log.reason}", ForegroundColorSpan(Color.RED))
                    builder
                }
                is LogEntry.CountLogEntry -> {
                    val builder = SpannableStringBuilder()
                    val countColor = Color.parseColor("#ffbae8")
                    // Only the number of entries is shown, not the entries themselves.
                    SpannableTextHelper.append(builder, "Send ${log.size} logs to Agatha ", ForegroundColorSpan(countColor))
                    builder
                }
                else -> log.toString()
            }
        }
    }
}
