package zendesk.messaging.android.internal.conversationscreen

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.conversation2.ConversationContentLambda

/**
 * The conversation screen as ConversationLaunchIntent opens it (from the conversations list): the
 * same screen as [ConversationActivity], shown through the composition of ConversationContentLambda.
 */
class ConversationComposeActivity : ConversationActivity() {
    private lateinit var screenView: ConversationScreenView

    override fun show(view: ConversationScreenView) {
        screenView = view
        // Called, not handed over: ComposeView can't invoke a class that implements a composable function type.
        val content = ConversationContentLambda(this)
        setContent { content() }
    }

    @Composable
    fun T() {
        AndroidView(factory = { screenView })
    }
}
