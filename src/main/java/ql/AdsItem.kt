package ql

/** An ad of the brand page, shown across a whole line of its grid. */
data class AdsItem(val adId: Int, val title: String, val imageUrl: String?)
