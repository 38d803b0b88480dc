package pl

import ql.AdsItem

object AdsKeyProvider : (AdsItem) -> String {
    /**
     * Each ads item is keyed by its ad id, so the grid can hold several ads items.
     */
    override fun invoke(item: AdsItem): String = "ads" + item.adId
}
