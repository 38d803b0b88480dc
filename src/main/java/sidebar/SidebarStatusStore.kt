/*
 * Shared contract for enabling and resetting sidebar status, with a factory that picks the store
 * from the newSidebarEnabled config flag.
 */
package sidebar

import com.torlanix.base.config.AppConfig

interface SidebarStatusStore {

    fun isEnabled(): Boolean

    fun reset()

    fun setEnabled(enabled: Boolean)

    companion object Factory {

        @JvmStatic
        fun create(): SidebarStatusStore =
            if (AppConfig.flags().newSidebarEnabled) {
                EnabledSidebarStatus
            } else {
                DisabledSidebarStatus
            }
    }
}
