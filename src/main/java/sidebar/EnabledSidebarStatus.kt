/*
 * Process-wide SidebarStatusStore holding cached sidebar data, brand lists per category and two
 * page positions; reset clears these but keeps the enabled flag.
 */
package sidebar

import aj.RecommendBrandItem
import zi.SidebarCachedData

internal object EnabledSidebarStatus : SidebarStatusStore {

    private var cachedData: SidebarCachedData? = null
    /**
     * Keys are category ids as strings; SidebarRepo.fetchCategoryCustomList stores each list it
     * fetches here.
     */
    val recommendBrandCache = LinkedHashMap<String, ArrayList<RecommendBrandItem>>()

    var primary = PagePosition(-1, -1)
    var secondary = PagePosition(-1, -1)

    private var enabled = false

    override fun isEnabled() = enabled

    override fun reset() {
        cachedData = null
        recommendBrandCache.clear()

        primary = PagePosition(-1, -1)
        secondary = PagePosition(-1, -1)
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
