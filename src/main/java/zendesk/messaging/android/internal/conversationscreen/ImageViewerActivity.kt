/*
 * Reads the serialized credentials and the image URI from the launching intent, looks up the
 * messaging client registered for the credentials' integration id, and finishes at once when any
 * of the three is missing. Otherwise it builds a ConversationScreenViewModel from that client's
 * repository, divider handler and coroutine scope, sets an ImageViewerRenderer as the content
 * view, and starts an ImageViewerCoordinator that draws into that renderer. The renderer is
 * created before the coordinator that receives it.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation2.ConversationScreenViewModel
import app.conversation2.ConversationViewModelFactory
import app.conversation2.ImageViewerCoordinator
import app.conversation2.MessageLogEntryMapper
import app.conversation2.MessageLabelFormatter
import app.conversation2.ContextHolder
import app.conversation2.DateTimeFormatters
import app.conversation2.credentials
import app.conversation2.uri
import app.result.ConversationCredentials
import com.torlanix.R
import feature.flags.FeatureFlagManager
import kotlinx.coroutines.launch
import messaging.UploadFileResourceProvider
import settings.MessagingSettings
import ui.imageviewer.ImageViewerRenderer

/**
 * The image viewer's host, opened with ImageViewerIntent (the credentials) and the image's
 * `Intent.uri` (and the conversation's "CONVERSATION_ID" when the caller has it): the first
 * commit's [ImageViewerCoordinator] draws the conversation screen's states into
 * [ImageViewerRenderer]; its back button ends the viewer. Written here: the messaging SDK's
 * activity is not in the first commit.
 */
class ImageViewerActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate after every check passes, so after an early finish it stays
     * uninitialized and reading it throws.
     */
    internal lateinit var renderer: ImageViewerRenderer
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val credentials = intent.credentials?.let { ConversationCredentials.CredentialsSerializer.deserialize(it) }
        // Null unless MessagingClients.register was called for this integration id in this
        // process.
        val client = credentials?.let { MessagingClients[it.integrationId] }
        val imageUri: String? = intent.uri
        // Finishing before setContentView means nothing is drawn and no view model is created.
        if (credentials == null || client == null || imageUri == null) {
            finish()
            return
        }
        // ViewModelProvider keyed to this activity hands back the stored view model after a
        // configuration change, so the factory runs only when none is stored yet; the
        // CONVERSATION_ID extra may be null.
        val viewModel = ViewModelProvider(
            this,
            ConversationViewModelFactory(
                MessagingSettings(credentials.integrationId),
                MessageLogEntryMapper(getString(R.string.zuia_new_messages_divider), getString(R.string.zuia_load_more_messages_failed_to_load), MessageLabelFormatter(ContextHolder(this), DateTimeFormatters(this))),
                client.newMessagesDividerHandler,
                client.sdkCoroutineScope,
                intent.getStringExtra("CONVERSATION_ID"),
                FeatureFlagManager(),
                UploadFileResourceProvider(applicationContext),
                client.repository,
                this,
                null,
            ),
        )[ConversationScreenViewModel::class.java]
        renderer = ImageViewerRenderer(this)
        setContentView(renderer)
        // The third argument is the back action, so leaving the viewer finishes this activity.
        val coordinator = ImageViewerCoordinator(imageUri, null, { finish() }, renderer, viewModel)
        // The collection is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { coordinator.collectRendering() }
    }
}
