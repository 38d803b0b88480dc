package search

import com.torlanix.base.config.AppConfig
import salepage.list.SortOrderType

class SearchTagProvider {

    companion object {
        /**
         * Returned in this order when no stored sort option maps to a known type; unrecognised
         * options are otherwise skipped one by one.
         */
        val defaultTags = listOf(
            SortOrderType.c,
            SortOrderType.n,
            SortOrderType.h,
            SortOrderType.l,
        )
    }

    val config = AppConfig

    // Falls back to the default tags when no stored sort option is recognised
    fun getSelectedTags(): List<SortOrderType> = config.getSettingsPrefs().sortOptions
        .mapNotNull { SortOrderType.getByOrderType(it) }
        .ifEmpty { defaultTags }
}
