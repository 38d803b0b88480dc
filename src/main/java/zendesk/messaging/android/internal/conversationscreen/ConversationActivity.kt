/*
 * Builds the conversation screen inside an Android activity. onCreate reads the serialized
 * credentials from the intent and looks the client up by integration id, finishing at once when
 * either is missing. Otherwise it creates, in this order, the view model, typing events, view,
 * composer state and coordinator, then launches the screen job. onResume and onPause return early
 * unless onCreate got as far as the view model; otherwise one reports the visible conversation and
 * the other resets the screen. The show hook lets a subclass host the same view another way.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation2.ConversationAction
import app.conversation2.ConversationScreenCoordinator
import app.conversation2.ConversationScreenViewModel
import app.conversation2.ConversationTypingEvents
import app.conversation2.ConversationViewModelFactory
import app.conversation2.ImageViewerIntent
import app.conversation2.MessageLogEntryMapper
import app.conversation2.MessageLabelFormatter
import app.conversation2.ContextHolder
import app.conversation2.DateTimeFormatters
import app.conversation2.ResetConversationScreenContinuation
import app.conversation2.credentials
import app.conversation2.resetConversationScreenJob
import app.conversation2.subscribeLifecycleCoroutine
import app.conversation2.uri
import app.result.ConversationCredentials
import com.torlanix.R
import feature.flags.FeatureFlagManager
import kotlinx.coroutines.launch
import link.LinkSource
import lifecycle.ProcessLifecycleObserver
import lorlavex.model.ActivityData
import messaging.AttachmentIntents
import messaging.LinkOpener
import messaging.UploadFileResourceProvider
import messaging.VisibleScreen
import messaging.VisibleScreenTracker
import runtimepermission.ComposerState
import settings.MessagingSettings
import ui.composer.MessageComposerView
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/**
 * The conversation screen's host, opened by ConversationIntentBuilder with the credentials and the
 * conversation id: it finds the messaging client the credentials name, makes the screen's view
 * model and, through the first commit's ConversationScreenCoordinator, shows its states in
 * [ConversationScreenView].
 */
open class ConversationActivity : AppCompatActivity() {
    /**
     * Set only after onCreate finds both credentials and client. Because an early finish leaves it
     * unset, onResume and onPause test isInitialized first.
     */
    private lateinit var viewModel: ConversationScreenViewModel
    private lateinit var typingEvents: ConversationTypingEvents
    private lateinit var composerState: ComposerState
    /**
     * Kept as a nullable field so the attach lambda handed to its own constructor can refer to it;
     * that lambda's ?. call does nothing until the assignment below completes.
     */
    var coordinator: ConversationScreenCoordinator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent carries no credentials extra.
        val credentials = intent.credentials?.let { ConversationCredentials.CredentialsSerializer.deserialize(it) }
        // Null when MessagingClients has no entry for the integration id.
        val client = credentials?.let { MessagingClients[it.integrationId] }
        if (credentials == null || client == null) {
            // Returning right after finish keeps the rest of onCreate from running, so the
            // lateinit fields stay unset.
            finish()
            return
        }
        // May be null; it is passed to the factory unchanged.
        val conversationId = intent.getStringExtra("CONVERSATION_ID")
        // The app's conversations take attachments: the composer shows its attach button.
        val featureFlags = FeatureFlagManager(isAttachmentsEnabled = true)
        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // factory runs only when no view model is stored yet.
        viewModel = ViewModelProvider(
            this,
            ConversationViewModelFactory(
                MessagingSettings(credentials.integrationId),
                MessageLogEntryMapper(getString(R.string.zuia_new_messages_divider), getString(R.string.zuia_load_more_messages_failed_to_load), MessageLabelFormatter(ContextHolder(this), DateTimeFormatters(this))),
                client.newMessagesDividerHandler,
                client.sdkCoroutineScope,
                conversationId,
                featureFlags,
                UploadFileResourceProvider(applicationContext),
                client.repository,
                this,
                null,
            ),
        )[ConversationScreenViewModel::class.java]

        typingEvents = ConversationTypingEvents(
            ProcessLifecycleObserver(ProcessLifecycleOwner.get().lifecycle),
            viewModel,
            lifecycleScope,
            client.sdkCoroutineScope,
        )

        val view = ConversationScreenView(this)
        // show runs before the coordinator is built, which lets a subclass host the view
        // elsewhere.
        show(view)
        composerState = ComposerState(this)
        // The cells hand an image tap and a web-view action to their LinkOpener, tagged with its LinkSource.
        val links = LinkOpener { uri, source ->
            when (source) {
                // The image viewer gets the same serialized credentials, known to be non-null from
                // the check above, plus the current conversation id.
                LinkSource.IMAGE -> startActivity(ImageViewerIntent(this, intent.credentials!!).intent.apply {
                    this.uri = uri
                    putExtra("CONVERSATION_ID", viewModel.getConversationId())
                })
                // Web-view actions open in a bottom sheet; the activity ignores other link sources
                // here.
                LinkSource.WEBVIEW_MESSAGE_ACTION -> ConversationExtensionBottomSheetFragment.show(supportFragmentManager, uri)
                else -> Unit
            }
        }
        // The arguments are positional: close the screen, open this app's system settings page,
        // ask a runtime permission for an attach item, then links, intents, scope, typing events,
        // view model, flags and copy-to-clipboard.
        coordinator = ConversationScreenCoordinator(
            view,
            { finish() },
            { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))) },
            { item ->
                val permission = if (item == MessageComposerView.ATTACH_CAMERA) Manifest.permission.CAMERA else Manifest.permission.READ_EXTERNAL_STORAGE
                // The camera item asks for CAMERA and any other item for READ_EXTERNAL_STORAGE,
                // one permission per request.
                coordinator?.requestRuntimePermissions(composerState, listOf(permission))
            },
            links,
            AttachmentIntents(this),
            lifecycleScope,
            typingEvents,
            viewModel,
            featureFlags,
            { text -> (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text)) },
        )
        // The coordinator renders each state of the view model into the view and starts the screen's events.
        lifecycleScope.launch(block = resetConversationScreenJob(this))
    }

    /** Shows the screen's view; ConversationComposeActivity shows it through its composition. */
    protected open fun show(view: ConversationScreenView) = setContentView(view)

    /**
     * Each resume marks this conversation as the visible screen and sends CONVERSATION_READ; while
     * there is no conversation id, neither happens.
     */
    override fun onResume() {
        super.onResume()
        if (!::viewModel.isInitialized) return
        viewModel.getConversationId()?.let { id ->
            VisibleScreenTracker.updateVisibleScreen(VisibleScreen.ConversationScreen(id))
            viewModel.dispatchAction(ConversationAction.SendActivityData(ActivityData.CONVERSATION_READ, id))
        }
    }

    override fun onPause() {
        super.onPause()
        if (!::viewModel.isInitialized) return
        // Launched in lifecycleScope, so the work is cancelled with the activity. The reset
        // finishes before the typing subscription starts for the current id.
        lifecycleScope.launch {
            ResetConversationScreenContinuation(this@ConversationActivity, viewModel).run()
            viewModel.getConversationId()?.let { typingEvents.subscribeLifecycleCoroutine(it) }
        }
    }
}
