package ig

import com.google.gson.JsonObject
import i5.FlowableResult

/** Hands the pay and shipping display settings with the pay channels to [listener]. */
class ZipSubscriber(private val listener: (Pair<JsonObject, JsonObject>) -> Unit) : FlowableResult<Pair<JsonObject, JsonObject>>() {
    override fun onNext(t: Pair<JsonObject, JsonObject>) = listener(t)
    override fun onError(e: Throwable) = listener(Pair(JsonObject(), JsonObject()))
}
