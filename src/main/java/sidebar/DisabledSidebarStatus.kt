/*
 * Process-wide SidebarStatusStore that keeps an enabled flag and sidebar id fields in one shared
 * object.
 */
package sidebar

internal object DisabledSidebarStatus : SidebarStatusStore {
    private var enabled = false

    var recommendIds: ArrayList<Int> = arrayListOf()
    var primaryId: Int = -1
    var secondaryId: Int = -1
    var existingPrimary: Int = 0

    override fun isEnabled() = enabled

    /**
     * reset leaves enabled as it is; only the id fields go back to their starting values.
     */
    override fun reset() {
        recommendIds = arrayListOf()
        primaryId = -1
        secondaryId = -1
        existingPrimary = 0
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
