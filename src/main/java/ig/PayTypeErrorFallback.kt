package ig

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.functions.Function

/** Without the pay channels the cart still shows: as no channels. */
class PayTypeErrorFallback : Function<Throwable, JsonObject> {
    override fun apply(t: Throwable): JsonObject = JsonObject().apply { add("data", JsonArray()) }
}
