package zendesk.messaging.android.internal.conversationslistscreen

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation2.ConversationIntentBuilder
import app.result.ConversationCredentials
import conversationslist.ConversationsListEventCollector
import conversationslist.ConversationsListScreenViewModel
import conversationslist.ConversationsListViewModelFactory
import conversationslist.CredentialsIntentHolder.credentials
import conversationslist.SetupViewModelContinuation
import conversationslist.StateCollector
import conversationslist2.ContextServiceFactory
import conversationslist2.ConversationsListRepository
import conversationslist2.LocaleConfigFactory
import conversationslist2.PresenterFactory
import dagger.internal.InstanceFactory
import dispatchers.DefaultDispatcherFactory
import javax.inject.Provider
import android.text.format.DateFormat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import permissions.PermissionStatus
import android.content.pm.PackageManager
import settings.MessagingSettings
import storage.ConversationsListLocalStorage
import zendesk.messaging.android.internal.conversationscreen.MessagingClients

/**
 * The conversations list's host, opened by ConversationsListIntentBuilder with the credentials: it
 * finds the messaging client they name and shows the first commit's list view model in
 * [ConversationsListScreenView]. A conversation opens in ConversationActivity.
 */
open class ConversationsListActivity : AppCompatActivity() {
    lateinit var conversationsListScreenViewModel: ConversationsListScreenViewModel
    internal lateinit var conversationListScreen: ConversationsListScreenView
    protected lateinit var credentials: ConversationCredentials
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /** The statuses of the permissions asked for that the app doesn't hold yet. */
    val permissionRequester = PermissionRequester { names ->
        flowOf(names.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
            .map { PermissionStatus(it, false, false) })
    }

    val notificationPermissionHandler = NotificationPermissionHandler { notificationPermission.launch("android.permission.POST_NOTIFICATIONS") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val found = intent.credentials?.let { ConversationCredentials.CredentialsSerializer.deserialize(it) }
        if (found == null || MessagingClients[found.integrationId] == null) {
            finish()
            return
        }
        credentials = found
        show()
        lifecycleScope.launch { SetupViewModelContinuation(this@ConversationsListActivity).run() }
    }

    /** Shows the screen's view; ConversationsListComposeActivity shows its composition instead. */
    protected open fun show() {
        conversationListScreen = ConversationsListScreenView(this)
        setContentView(conversationListScreen)
        onBackPressedDispatcher.addCallback(this) { conversationListScreen.callbacks.onBackPressed() }
    }

    /** Renders the view model's states into the view and handles its events. */
    protected open fun collect() {
        lifecycleScope.launch { conversationsListScreenViewModel.state.collect(StateCollector(this@ConversationsListActivity)) }
        lifecycleScope.launch { conversationsListScreenViewModel.events.collect(ConversationsListEventCollector(this@ConversationsListActivity)) }
    }

    fun setupConversationsListScreenViewModel() {
        val client = MessagingClients[credentials.integrationId]!!
        val settings = MessagingSettings(credentials.integrationId, title = client.config?.app?.name.orEmpty())
        // The first commit's providers make the repository, its row mapper and time formats, with the app's one cache.
        val repository = PresenterFactory(
            instance(client.lorlaVex),
            DefaultDispatcherFactory(),
            ContextServiceFactory(
                instance(this),
                LocaleConfigFactory(instance(this), Provider { resources.configuration.locales[0] }, Provider { DateFormat.is24HourFormat(this) }),
                instance(settings),
                Provider { ConversationsListLocalStorage(this) },
            ),
        ).get() as ConversationsListRepository
        conversationsListScreenViewModel = ViewModelProvider(
            this,
            ConversationsListViewModelFactory(settings, client.lorlaVex, this, repository, client.featureFlags),
        )[ConversationsListScreenViewModel::class.java]
        collect()
    }

    private fun instance(value: Any) = InstanceFactory.create(value) as InstanceFactory<*>

    /** Opens the conversation; with no id, the user's default conversation (a new one where there is none). */
    fun showConversationScreen(conversationId: String?) {
        startActivity(ConversationIntentBuilder(this, credentials, conversationId).intent)
    }

    fun interface PermissionRequester {
        fun requestPermissions(permissions: List<String>): kotlinx.coroutines.flow.Flow<List<PermissionStatus>>
    }

    fun interface NotificationPermissionHandler {
        fun request()
    }
}
