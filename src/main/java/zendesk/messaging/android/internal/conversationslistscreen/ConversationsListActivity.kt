/*
 * Reads the serialized credentials from the intent and finishes when they are missing or no
 * MessagingClients entry exists for their integration id. Otherwise it shows the screen through
 * the overridable show, then runs SetupViewModelContinuation in lifecycleScope.
 * setupConversationsListScreenViewModel builds the storage, repository and view-model factory
 * providers from that client, creates the view model and only then calls collect, which renders
 * states and handles events. Subclasses may replace show and collect but rely on this order: show
 * runs before the view model exists, collect after it is set.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation2.ConversationIntentBuilder
import app.messaging.di.ConversationsListModule
import app.messaging.di.ConversationsListSerializerProvider
import app.messaging.di.ConversationsListStorageProvider
import app.messaging.di.DateFormat24HourProvider
import app.messaging.di.LocaleProvider
import app.messaging.di.MessagingScreenProvider
import conversationsliststorage.LocalStorageSerializerFactory
import messaging.modules.DefaultModule
import storage.KeyValueStorage
import app.result.ConversationCredentials
import conversation.core.LorlaVex
import conversationslist.ConversationsListEventCollector
import conversationslist.ConversationsListScreenViewModel
import conversationslist.CredentialsIntentHolder.credentials
import conversationslist.SetupViewModelContinuation
import conversationslist.StateCollector
import conversationslist2.ContextServiceFactory
import conversationslist2.LocaleConfigFactory
import conversationslist2.PresenterFactory
import dagger.internal.InstanceFactory
import dispatchers.DefaultDispatcherFactory
import javax.inject.Provider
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
    /**
     * Set in setupConversationsListScreenViewModel; reading it earlier throws.
     */
    lateinit var conversationsListScreenViewModel: ConversationsListScreenViewModel
    internal lateinit var conversationListScreen: ConversationsListScreenView
    /**
     * Set only after the client check in onCreate, so the client lookup later can assume an entry
     * exists.
     */
    protected lateinit var credentials: ConversationCredentials
    /**
     * Registered as a field initializer so it exists before the activity is started, as
     * registerForActivityResult requires; the result callback is empty, so the user's answer is
     * not acted on here.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /** The statuses of the permissions asked for that the app doesn't hold yet. */
    val permissionRequester = PermissionRequester { names ->
        flowOf(names.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
            .map { PermissionStatus(it, false, false) })
    }

    /**
     * Launching shows the system prompt for POST_NOTIFICATIONS through the launcher above.
     */
    val notificationPermissionHandler = NotificationPermissionHandler { notificationPermission.launch("android.permission.POST_NOTIFICATIONS") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val found = intent.credentials?.let { ConversationCredentials.CredentialsSerializer.deserialize(it) }
        // Both failures end the activity before any view is shown.
        if (found == null || MessagingClients[found.integrationId] == null) {
            finish()
            return
        }
        credentials = found
        // Runs before the view model exists, so the view shown here must not read it.
        show()
        lifecycleScope.launch { SetupViewModelContinuation(this@ConversationsListActivity).run() }
    }

    /** Shows the screen's view; ConversationsListComposeActivity shows its composition instead. */
    protected open fun show() {
        conversationListScreen = ConversationsListScreenView(this)
        setContentView(conversationListScreen)
        // Back goes to the screen's callbacks rather than finishing the activity directly.
        onBackPressedDispatcher.addCallback(this) { conversationListScreen.callbacks.onBackPressed() }
    }

    /** Renders the view model's states into the view and handles its events. */
    protected open fun collect() {
        // State and events are collected in separate coroutines so a slow event handler does not
        // hold back rendering.
        lifecycleScope.launch { conversationsListScreenViewModel.state.collect(StateCollector(this@ConversationsListActivity)) }
        lifecycleScope.launch { conversationsListScreenViewModel.events.collect(ConversationsListEventCollector(this@ConversationsListActivity)) }
    }

    fun setupConversationsListScreenViewModel() {
        // The non-null assertion relies on the check in onCreate; the shown MessagingClients has
        // no way to remove an entry, only to replace it.
        val client = MessagingClients[credentials.integrationId]!!
        // The title is empty when the client has no config or its app has no name.
        val settings = MessagingSettings(credentials.integrationId, title = client.config?.app?.name.orEmpty())
        // The first commit's providers make the list's storage, the repository with its row mapper and
        // time formats (with the app's one cache), and the view model's factory.
        val activity = Provider<AppCompatActivity> { this }
        // The storage provider gets this activity as its Context and a serializer provider from
        // LocalStorageSerializerFactory.
        val storage = ConversationsListStorageProvider(
            ConversationsListModule,
            instance<Context>(this),
            ConversationsListSerializerProvider(ConversationsListModule, LocalStorageSerializerFactory),
        )
        // The repository's context service reads the locale and 24-hour setting from this activity
        // and wraps the storage provider in ConversationsListLocalStorage.
        val repository = PresenterFactory(
            instance(client.lorlaVex),
            DefaultDispatcherFactory(),
            ContextServiceFactory(
                instance(this),
                LocaleConfigFactory(instance(this), LocaleProvider(DefaultModule), DateFormat24HourProvider(DefaultModule, activity)),
                instance(settings),
                Provider { ConversationsListLocalStorage(storage.get() as KeyValueStorage) },
            ),
        )
        val factory = MessagingScreenProvider(DefaultModule, instance(settings), instance<LorlaVex>(client.lorlaVex), activity, repository, instance(client.featureFlags))
        // As with any ViewModelProvider, an already stored view model for this activity is
        // returned and the new factory is not used.
        conversationsListScreenViewModel = ViewModelProvider(this, factory.get())[ConversationsListScreenViewModel::class.java]
        // Called last so the collectors start only once the view model is assigned.
        collect()
    }

    /**
     * Dagger's InstanceFactory.create returns a Factory<T>; the cast narrows it to
     * InstanceFactory<T> so every provider argument keeps its type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> instance(value: T) = InstanceFactory.create(value) as InstanceFactory<T>

    /** Opens the conversation; with no id, the user's default conversation (a new one where there is none). */
    fun showConversationScreen(conversationId: String?) {
        startActivity(ConversationIntentBuilder(this, credentials, conversationId).intent)
    }

    /**
     * Returns a flow of statuses for the named permissions.
     */
    fun interface PermissionRequester {
        fun requestPermissions(permissions: List<String>): kotlinx.coroutines.flow.Flow<List<PermissionStatus>>
    }

    /**
     * Asks the system for a permission when called.
     */
    fun interface NotificationPermissionHandler {
        fun request()
    }
}
