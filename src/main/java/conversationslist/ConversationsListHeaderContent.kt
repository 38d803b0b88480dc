/*
 * Keeps a modifier and the title and background colors, given as Long values, and on composition
 * passes them to the activity's T.
 */
package conversationslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

class ConversationsListHeaderContent(
    private val activity: ConversationsListComposeActivity,
    private val titleColor: Long,
    private val backgroundColor: Long,
    private val modifier: Modifier
) {
    @Composable
    fun content() {
        activity.T(modifier, titleColor, backgroundColor)
    }
}
