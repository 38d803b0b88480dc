/*
 * Applies one SidebarResponse to a SidebarListener section by section. The first time a section is
 * seen, its flag on the repo is set, loadedCount rises by one, and its callback runs if the
 * section is non-null. Sections that are already flagged are skipped, so later emissions to the
 * same repo deliver nothing for them.
 */
package sidebar

internal class SidebarDataDispatcher(
    private val repo: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener,
) : Function1<SidebarResponse, Unit> {
    override fun invoke(p1: SidebarResponse) {
        if (!repo.attributesLoaded) {
            repo.attributesLoaded = true
            // The count rises even when the section is null, so loadedCount tracks sections
            // handled, not sections delivered.
            repo.loadedCount++
            p1.attributes?.also {
                listener.onAttributes(it)
            }
            // If all flags start false, categoriesLoaded is still false at this point, so onReady
            // comes from the categories branch below.
            if (repo.categoriesLoaded) {
                listener.onReady()
            }
        }
        if (!repo.promotionLoaded) {
            repo.promotionLoaded = true
            repo.loadedCount++
            p1.promotions?.also {
                listener.onPromotions(it)
            }
        }
        if (!repo.couponLoaded) {
            repo.couponLoaded = true
            repo.loadedCount++
            p1.eCoupons?.also {
                listener.onECoupons(it)
            }
        }
        if (!repo.phpCouponLoaded) {
            repo.phpCouponLoaded = true
            repo.loadedCount++
            p1.phpCoupons?.also {
                listener.onPhpCoupons(it)
            }
        }
        if (!repo.activityLoaded) {
            repo.activityLoaded = true
            repo.loadedCount++
            p1.activities?.also {
                listener.onActivities(it)
            }
        }
        if (!repo.categoriesLoaded) {
            repo.categoriesLoaded = true
            repo.loadedCount++
            p1.categories?.also {
                listener.onCategories(it)
            }
            // This runs after onCategories, so the listener has already received attributes and
            // categories, where non-null, before onReady.
            if (repo.attributesLoaded) {
                listener.onReady()
            }
        }
        if (!repo.rewardLoaded) {
            repo.rewardLoaded = true
            repo.loadedCount++
            p1.rewardPoints?.also {
                listener.onRewardPoints(it)
            }
        }
    }
}
