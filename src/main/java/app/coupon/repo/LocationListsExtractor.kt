/*
 * Returns the location lists from the root response's datum, or an empty list when datum is null
 * or its lists are empty. A datum whose lists field is null still returns null.
 */
package app.coupon.repo

import com.torlanix.data.model.newo2o.LocationListRoot

object LocationListsExtractor : Function1<LocationListRoot, Collection<*>?> {
    override fun invoke(rootResponse: LocationListRoot): Collection<*>? =
            rootResponse.datum.let { datum ->
                if (datum == null || datum.lists?.isEmpty() == true) ArrayList<Any>() else datum.lists
            }
}
