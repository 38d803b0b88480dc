package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.conversation2.ComposerTextFactory
import app.conversation2.ConversationAction
import app.conversation2.ConversationScreenViewModel
import app.conversation2.ConversationTypingEvents
import app.conversation2.ConversationViewModelFactory
import app.conversation2.FailedMessageRetryFactory
import app.conversation2.FormStateFactory
import app.conversation2.ImageViewerIntent
import app.conversation2.LoadMoreMessagesContinuation
import app.conversation2.MessageLogEntryMapper
import app.conversation2.ReplyActionFactory
import app.conversation2.ResetConversationScreenContinuation
import app.conversation2.UpdateStoredFormContinuation
import app.conversation2.credentials
import app.conversation2.sendTypingStart
import app.conversation2.subscribeLifecycleCoroutine
import app.conversation2.typingTimeout
import app.conversation2.uri
import app.result.ConversationCredentials
import com.torlanix.R
import feature.flags.FeatureFlagManager
import kotlinx.coroutines.launch
import link.LinkSource
import lifecycle.ProcessLifecycleObserver
import lorlavex.model.ActivityData
import messaging.LinkOpener
import messaging.UploadFileResourceProvider
import messaging.VisibleScreen
import messaging.VisibleScreenTracker
import settings.MessagingSettings
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/**
 * The conversation screen's host, opened by ConversationIntentBuilder with the credentials and the
 * conversation id: it finds the messaging client the credentials name, makes the screen's view
 * model and shows its states in [ConversationScreenView].
 */
class ConversationActivity : AppCompatActivity() {
    private lateinit var viewModel: ConversationScreenViewModel
    private lateinit var typingEvents: ConversationTypingEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val credentials = intent.credentials?.let { ConversationCredentials.CredentialsSerializer.deserialize(it) }
        val client = credentials?.let { MessagingClients[it.integrationId] }
        if (credentials == null || client == null) {
            finish()
            return
        }
        val conversationId = intent.getStringExtra("CONVERSATION_ID")
        viewModel = ViewModelProvider(
            this,
            ConversationViewModelFactory(
                MessagingSettings(credentials.integrationId),
                MessageLogEntryMapper(getString(R.string.zuia_new_messages_divider), getString(R.string.zuia_load_more_messages_failed_to_load)),
                client.newMessagesDividerHandler,
                client.sdkCoroutineScope,
                conversationId,
                FeatureFlagManager(),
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
        setContentView(view)
        view.onBackButtonClicked = { finish() }
        view.onRetryConnection = { viewModel.dispatchAction(ConversationAction.RetryConnection) }
        view.onScrolledToTop = { lifecycleScope.launch { LoadMoreMessagesContinuation(viewModel).invoke() } }
        view.adapter.messageLoadMoreAdapterDelegate.onRetryClicked = view.onScrolledToTop
        // The cells hand an image tap and a web-view action to their LinkOpener, tagged with its LinkSource.
        val links = LinkOpener { uri, source ->
            when (source) {
                LinkSource.IMAGE -> startActivity(ImageViewerIntent(this, intent.credentials!!).intent.apply {
                    this.uri = uri
                    putExtra("CONVERSATION_ID", viewModel.getConversationId())
                })
                LinkSource.WEBVIEW_MESSAGE_ACTION -> ConversationExtensionBottomSheetFragment.show(supportFragmentManager, uri)
                else -> Unit
            }
        }
        view.adapter.textMessageContainerAdapterDelegate.onUriClicked = links
        view.adapter.imageMessageContainerAdapterDelegate.onUriClicked = links
        view.onSendButtonClicked = { text ->
            // As the first commit's SendTextMessageLambda does (it needs the coordinator, which is left
            // out): typing stops before the message is sent.
            viewModel.getConversationId()?.let {
                if (typingEvents.isTyping) typingEvents.sendTypingStopEvent(it)
                viewModel.dispatchAction(ConversationAction.SendTextMessage(text, null, emptyMap(), it))
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { state ->
                val id = state.conversation?.id
                val persistText = ComposerTextFactory(viewModel, id)
                view.onTextChanges = { text ->
                    persistText(text)
                    if (id != null && text.isNotEmpty()) onTyping(id)
                }
                view.adapter.textMessageContainerAdapterDelegate.onFailedMessageClicked = FailedMessageRetryFactory(viewModel, id)
                view.adapter.quickReplyAdapterDelegate.onReplyActionSelected = ReplyActionFactory(viewModel, id)
                view.adapter.textMessageContainerAdapterDelegate.onSendPostbackMessage = { actionId, text ->
                    id?.let { viewModel.dispatchAction(ConversationAction.SendPostbackMessage(it, actionId, text)) }
                }
                view.adapter.formMessageContainerAdapterDelegate.displayedForms = state.mapOfDisplayedForms
                view.adapter.formMessageContainerAdapterDelegate.onFormCompleted = FormStateFactory(viewModel, id)
                view.adapter.formMessageContainerAdapterDelegate.onFormDisplayedFieldsChanged = { field, formId ->
                    id?.let { viewModel.viewModelScope.launch { UpdateStoredFormContinuation(viewModel, field, it, formId).invoke() } }
                }
                view.render(state)
            }
        }
    }

    /** As the first commit's TypingStartLambda does (it needs the coordinator): typing starts, and stops after 10 s without typing. */
    private fun onTyping(conversationId: String) {
        val events = typingEvents
        if (events.typingJob?.isCompleted == false) {
            events.typingJob?.cancel()
        } else {
            events.sdkCoroutineScope.launch { sendTypingStart(events, conversationId) }
        }
        events.typingJob = events.lifecycleScope.launch { typingTimeout(events, conversationId) }
    }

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
        lifecycleScope.launch {
            ResetConversationScreenContinuation(this@ConversationActivity, viewModel).run()
            viewModel.getConversationId()?.let { typingEvents.subscribeLifecycleCoroutine(it) }
        }
    }
}
