package ads

import android.content.Context
import app.activity.handlers.AppGlobals
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The device's advertising id from Play services, looked up once in the background (the lookup
 * blocks, so not on the main thread): null until it is known, and on a device without one.
 */
class AdvertisingIdManager private constructor() {
    @JvmField
    val provider = Provider()

    class Provider {
        @Volatile
        private var advertisingId: String? = null

        fun getAdvertisingId(): String? = advertisingId

        internal fun lookUp(context: Context) {
            Thread { advertisingId = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull() }.start()
        }
    }

    companion object {
        private val instance = AdvertisingIdManager().apply { provider.lookUp(AppGlobals.context) }

        @JvmStatic
        fun getInstance(): AdvertisingIdManager = instance
    }
}
