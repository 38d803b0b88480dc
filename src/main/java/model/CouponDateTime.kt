/*
 * Maps a coupon's time to and from JSON for Gson: writing emits the milliseconds as a number, and
 * reading takes null, a bare number of milliseconds, or an ISO offset date-time string.
 */
package model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

/** A coupon's point in time, in milliseconds since the epoch; the server sends it as an ISO date-time. */
@JsonAdapter(CouponDateTime.Adapter::class)
data class CouponDateTime(val timeLong: Long) {
    class Adapter : TypeAdapter<CouponDateTime>() {
        override fun write(out: JsonWriter, value: CouponDateTime?) {
            if (value == null) out.nullValue() else out.value(value.timeLong)
        }

        override fun read(reader: JsonReader): CouponDateTime? = when (reader.peek()) {
            // The null token still has to be consumed, or the reader stays on it.
            JsonToken.NULL -> null.also { reader.nextNull() }
            JsonToken.NUMBER -> CouponDateTime(reader.nextLong())
            else -> CouponDateTime(OffsetDateTime.parse(reader.nextString()).toInstant().toEpochMilli())
        }
    }
}
