/*
 * Collects permission statuses. On API 33 (TIRAMISU) and later, it asks the activity's
 * notification permission handler to request POST_NOTIFICATIONS when that permission is in the
 * emitted list.
 */
package conversationslist

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import kotlinx.coroutines.flow.FlowCollector
import permissions.PermissionStatus
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class PermissionsCollector(
    private val activity: ConversationsListActivity
) : FlowCollector<List<PermissionStatus>> {

    @SuppressLint("InlinedApi")
    override suspend fun emit(permissions: List<PermissionStatus>) {
        val requestList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Below API 33 the list is empty, so getOrNull(0) is null and a status with a non-null
            // name never matches.
            emptyList()
        }
        permissions.firstOrNull { it.name == requestList.getOrNull(0) }?.let {
            if (it.name == Manifest.permission.POST_NOTIFICATIONS) {
                activity.notificationPermissionHandler.request()
            }
        }
    }
}
