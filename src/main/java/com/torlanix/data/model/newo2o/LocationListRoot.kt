package com.torlanix.data.model.newo2o

/** The shop's stores answer: its lists of stores. */
data class LocationListRoot(val datum: Datum?) {
    data class Datum(val lists: List<LocationListDataList>?)
}
