/*
 * Reacts to each ScreenEvent the list screen emits by acting on the activity: finishing it,
 * opening or clearing the conversation screen, or asking for the notification permission. The when
 * covers every ScreenEvent subtype, and emit returns once the matching branch has run.
 */
package conversationslist

import android.os.Build
import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class ConversationsListEventCollector(private val activity: ConversationsListActivity) : FlowCollector<ScreenEvent> {
    override suspend fun emit(value: ScreenEvent) {
        when(value) {
            is ScreenEvent.CloseScreen -> { this.activity.finish() }
            is ScreenEvent.ClearConversation -> {
                // Passes null as the conversation id, where ConversationScreen passes a concrete
                // id.
                this.activity.showConversationScreen(null)
            }
            is ScreenEvent.RequestPermissions -> {
                // The notification permission is only requested at runtime from API 33 on.
                val permissions = if (Build.VERSION.SDK_INT >= 33) {
                    listOf("android.permission.POST_NOTIFICATIONS")
                } else {
                    emptyList()
                }
                if (permissions.isNotEmpty()) {
                    val flow = this.activity.permissionRequester.requestPermissions(permissions)
                    // collect suspends this emit until the permission flow completes, and
                    // PermissionsCollector handles each result.
                    flow.collect(PermissionsCollector(this.activity))
                }
            }
            is ScreenEvent.ConversationScreen -> {
                this.activity.showConversationScreen(value.conversationId)
            }
            // The view model reloads the list itself; the screen shows the new state.
            is ScreenEvent.Connected -> Unit
        }
    }
}
