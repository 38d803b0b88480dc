/*
 * Returns the detail entries of a location response, or a new empty list when the response is null
 * or its data is empty.
 */
package app.coupon.repo

import com.torlanix.data.model.newo2o.LocationDetailListResponse

object LocationDetailListExtractor : Function1<LocationDetailListResponse?, List<*>> {
    override fun invoke(locationDetailResponse: LocationDetailListResponse?): List<*> =
            if (locationDetailResponse != null && locationDetailResponse.data.isNotEmpty()) locationDetailResponse.data else ArrayList<Any>()
}
