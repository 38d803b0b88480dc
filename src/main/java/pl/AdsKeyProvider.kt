package pl

import ql.AdsItem

object AdsKeyProvider : (AdsItem) -> String {
    /**
     * Every ads item gets the same key, so the grid can hold only one ads item at a time.
     */
    override fun invoke(item: AdsItem): String = "ads"
}
