package app.coupon.repo

import com.torlanix.data.model.newo2o.LocationListRoot

object LocationListsExtractor : Function1<LocationListRoot, Collection<*>?> {
    override fun invoke(rootResponse: LocationListRoot): Collection<*>? =
            if (rootResponse.datum?.lists?.isEmpty() == true) ArrayList<Any>() else rootResponse.datum!!.lists
}
