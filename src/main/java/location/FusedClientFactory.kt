/*
 * Builds a fused location client from the app container's Context. Because LocationTracker wraps
 * this factory in lazy, the client is created only once, on first use.
 */
package location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import container.AppContainer

object FusedClientFactory : () -> FusedLocationProviderClient {
    override fun invoke(): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(
            /**
             * getContext
             */
            AppContainer.getInstance().contextProvider.getContext()
        )
}
