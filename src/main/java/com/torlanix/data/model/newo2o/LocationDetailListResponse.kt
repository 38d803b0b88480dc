package com.torlanix.data.model.newo2o

/** The details of the stores asked for. */
data class LocationDetailListResponse(val data: List<LocationListDataList>)
