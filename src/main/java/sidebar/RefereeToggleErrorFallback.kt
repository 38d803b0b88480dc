/*
 * When the remote referee toggle query fails, reports the local Referee feature flag to the
 * listener instead.
 */
package sidebar

import com.torlanix.base.config.AppConfig
import y3.FeatureFlag

internal class RefereeToggleErrorFallback(private val listener: SidebarRepo.RefereeToggleListener) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        listener.onRefereeToggle(AppConfig.isFeatureEnabled(FeatureFlag.Referee))
    }
}
