/*
 * Wraps the activity's finish() as a no-argument function, so it can be passed wherever a () ->
 * Unit callback is expected.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class FinishActivityLambda(private val activity: ConversationsListActivity) : () -> Unit {
    override fun invoke() {
        this.activity.finish()
    }
}
