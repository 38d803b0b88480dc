/*
 * Maps the referee toggle query result to a Boolean: the remote isSidebarRefereeEnabled value, or
 * the local Referee flag when any step of that path is null.
 */
package sidebar

import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import y3.FeatureFlag

internal object RefereeToggleMapper : (Android_remoteConfig_getSidebarRefereeToggleQuery.Data) -> Boolean {

    override fun invoke(data: Android_remoteConfig_getSidebarRefereeToggleQuery.Data): Boolean {
        return data.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
            ?: AppConfig.isFeatureEnabled(FeatureFlag.Referee)
    }
}
