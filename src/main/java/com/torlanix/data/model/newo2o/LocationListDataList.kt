package com.torlanix.data.model.newo2o

/** A store of the shop. */
data class LocationListDataList(val locationId: Int, val name: String?, val outerLocationCode: String?)
