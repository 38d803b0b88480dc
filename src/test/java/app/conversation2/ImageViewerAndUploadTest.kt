/*
 * Drives a Robolectric ConversationActivity against a local StubServer to check the image viewer,
 * link callbacks from message cells and attachment uploads. setUp starts the server, builds a
 * LorlaVex client, logs a member in and registers the client with MessagingClients before any
 * activity exists. Each test opens the conversation through openConversation, which records the
 * controller in opened. tearDown idles the main looper, destroys every still-live activity in that
 * list and only then logs the client out. Tests wait on conditions through await instead of
 * assuming that work finishes synchronously.
 */
package app.conversation2

import conversation.core.await
import conversation.core.call
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.IntentCompat
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.result.ConversationCredentials
import conversation.core.ConversationResult
import conversation.core.LorlaVex
import conversation.core.LorlaVexFactory
import conversation.core.LorlaVexSettings
import java.io.File
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import link.LinkSource
import lorlavex.model.App
import lorlavex.model.Config
import lorlavex.model.Integration
import lorlavex.model.RestRetryPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.StubServer
import ui.composer.MessageComposerView
import ui.messages.MessagingTheme
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.conversationscreen.MessagingClients
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/** From an open conversation: the image viewer shows an image; a picked file and a camera photo are uploaded to the server. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerAndUploadTest {
    /**
     * A new server is started in setUp for each test; its data tree is where the upload test looks
     * for stored messages.
     */
    private lateinit var server: StubServer
    private lateinit var client: LorlaVex
    /**
     * Every activity controller a test builds is added here so tearDown can destroy it.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Uses the same integration id as the client settings and the MessagingClients registration in
     * setUp.
     */
    private val credentials = ConversationCredentials("android-integration")

    @Before
    fun setUp() {
        server = StubServer.start()
        // Multi-conversation is on, and the integration lets the user create and list
        // conversations; the base URL is the stub server address that the media URLs in the tests
        // also use.
        val config = Config(
            App("shop-messaging", "active", "Shop", isMultiConvoEnabled = true),
            "http://127.0.0.1:18080/",
            Integration("android-integration", canUserCreateMoreConversations = true, canUserSeeConversationList = true),
            RestRetryPolicy(),
        )
        client = call { LorlaVexFactory(RuntimeEnvironment.getApplication()).create(LorlaVexSettings("android-integration"), config) }
        // The JWT payload segment is the unpadded base64url of a JSON object whose external_id
        // matches the user id passed to login; the signature segment is the literal word
        // signature.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"external_id":"member-amy"}""".toByteArray())
        // Login must succeed here, so a login failure stops setUp instead of surfacing later
        // inside a test.
        assertTrue(call { client.login("member-amy", "eyJhbGciOiJIUzI1NiJ9.$payload.signature") } is ConversationResult.Success)
        // The client is registered after login, so it is already logged in when any activity
        // starts.
        MessagingClients.register("android-integration", client)
    }

    @After
    fun tearDown() {
        // Runs pending main-looper work before the activities are torn down.
        shadowOf(Looper.getMainLooper()).idle()
        // Steps through pause, stop and destroy in lifecycle order; activities that are already
        // destroyed are skipped.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Idles again so the destroy callbacks have run before logout.
        shadowOf(Looper.getMainLooper()).idle()
        call { client.logout() }
    }

    /**
     * Builds the intent for conv-amy, runs the activity through setup (create, start, resume) and
     * blocks until its view model holds the conversation, so callers get a screen with data.
     */
    private fun openConversation(): ConversationActivity {
        val intent = ConversationIntentBuilder(RuntimeEnvironment.getApplication(), credentials, "conv-amy").intent
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
        opened += controller
        // ViewModelProvider with the activity as owner returns the activity's own instance, so its
        // events reflect the screen's state.
        val viewModel = ViewModelProvider(controller.get())[ConversationScreenViewModel::class.java]
        // Waits until the events value carries a non-null conversation.
        await("the conversation") { viewModel.events.value.conversation != null }
        return controller.get()
    }

    @Test
    fun imageViewerShowsTheImageAndBackCloses() {
        val conversation = openConversation()
        // The viewer intent is built from the open conversation and the serialized credentials;
        // the image address is set on it afterwards.
        val intent = ImageViewerIntent(conversation, ConversationCredentials.CredentialsSerializer.serialize(credentials)).intent
        intent.uri = "http://127.0.0.1:18080/media/kettle.png"
        val controller = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup()
        opened += controller
        val renderer = controller.get().renderer

        // Waits until the rendering state carries the exact URL that was set on the intent.
        await("the image") { renderer.rendering.state.imageUrl == "http://127.0.0.1:18080/media/kettle.png" }
        // No theme is set on the intent, so the rendering's theme is expected to equal the default
        // theme's primary colour.
        assertEquals(MessagingTheme.DEFAULT.primaryColor, renderer.rendering.state.messagingTheme)

        // One click on back is enough: isFinishing is already true right after it.
        renderer.backButton.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun imageViewerShowsAPictureOnTheDevice() {
        val conversation = openConversation()
        // The picture is placed in the app's cache directory and passed as a file URI, so no
        // network is involved.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "swatch.png")
        // The decoded bytes of the embedded image are written into that file.
        picture.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))
        val intent = ImageViewerIntent(conversation, ConversationCredentials.CredentialsSerializer.serialize(credentials)).intent
        intent.uri = Uri.fromFile(picture).toString()
        val controller = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup()
        opened += controller

        // Here success means a drawable is set on the image view, not just a URL in the state.
        await("the picture") { controller.get().renderer.imageView.drawable != null }
    }

    /**
     * The conversation screen view is the first child of the activity's content frame; the
     * non-null assertion and the cast throw if the layout differs.
     */
    private fun screen(activity: ConversationActivity) =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ConversationScreenView

    @Test
    fun imageTapOpensTheImageViewer() {
        val conversation = openConversation()
        // Calls the image cell's link callback directly with LinkSource.IMAGE instead of tapping a
        // rendered cell.
        screen(conversation).messageLogView.adapter.imageMessageContainerAdapterDelegate.onUriClicked.openLink("http://127.0.0.1:18080/media/kettle.png", LinkSource.IMAGE)
        // nextStartedActivity removes the started intent from the shadow's queue.
        val started = shadowOf(conversation).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component?.className)
        assertEquals("http://127.0.0.1:18080/media/kettle.png", started.uri)
        // The conversation id travels in the CONVERSATION_ID extra.
        assertEquals("conv-amy", started.getStringExtra("CONVERSATION_ID"))
    }

    @Test
    fun webViewActionShowsTheExtensionSheet() {
        val conversation = openConversation()
        // Calls the same kind of callback, from the text cell, with WEBVIEW_MESSAGE_ACTION as the
        // source.
        screen(conversation).messageLogView.adapter.textMessageContainerAdapterDelegate.onUriClicked.openLink("http://127.0.0.1:18080/web/SizeGuide", LinkSource.WEBVIEW_MESSAGE_ACTION)
        // Fragment commits are asynchronous; executing the pending ones makes the sheet appear in
        // the fragment list.
        conversation.supportFragmentManager.executePendingTransactions()
        assertTrue(conversation.supportFragmentManager.fragments.any { it is ConversationExtensionBottomSheetFragment })
    }

    @Test
    fun attachButtonUploadsAPickedFileAndACameraPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // Registers a fake activity whose filter takes GET_CONTENT for any type, so the
        // file-picker intent has an activity to resolve to.
        val picker = ComponentName("files", "Picker")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*")
        })
        val conversation = openConversation()
        val view = screen(conversation)
        // stored is the stub server's own JSON array for conv-amy, so the later awaits see uploads
        // as they are appended.
        val stored = server.data.getAsJsonObject("messaging").getAsJsonObject("messages").getAsJsonArray("conv-amy")
        // Waits for the attach button, opens its popup, clicks the menu item with the given id and
        // returns the intent that was then started for a result.
        fun attach(item: Int): Intent {
            await("the attach button") { view.composerView.attachButton.visibility == View.VISIBLE }
            view.composerView.attachButton.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // The click goes straight through the menu's listener, with the item looked up by id.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
            await("the picker") { shadowOf(conversation).peekNextStartedActivityForResult() != null }
            // Taking the intent removes it from the queue, so the next call of attach sees only
            // its own start.
            return shadowOf(conversation).nextStartedActivityForResult.intent
        }

        // Only the file's name matters; the stored message's mediaUrl is matched against it.
        val file = File(app.cacheDir, "care-label.txt").apply { writeText("30 degrees") }
        // Item id 0 is expected to start GET_CONTENT, as the next line checks.
        val files = attach(0)
        assertEquals(Intent.ACTION_GET_CONTENT, files.action)
        // Returns a file URI as the picker's result, which the screen is expected to upload.
        shadowOf(conversation).receiveResult(files, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload counts once some stored message has a mediaUrl ending in /care-label.txt.
        await("the uploaded file") { stored.any { it.asJsonObject["mediaUrl"]?.asString?.endsWith("/care-label.txt") == true } }

        val camera = attach(MessageComposerView.ATTACH_CAMERA)
        // The camera intent names its output URI in EXTRA_OUTPUT; the non-null assertion fails if
        // it is missing.
        val photo = IntentCompat.getParcelableExtra(camera, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // No camera runs, so the test writes the bytes itself to cacheDir/camera under the URI's
        // last path segment.
        File(app.cacheDir, "camera/" + photo.lastPathSegment).writeBytes(byteArrayOf(1, 2, 3))
        // Returns RESULT_OK with no data intent, as a camera does when it saves to EXTRA_OUTPUT.
        shadowOf(conversation).receiveResult(camera, Activity.RESULT_OK, null)
        await("the uploaded photo") { stored.any { it.asJsonObject["mediaUrl"]?.asString?.endsWith("/" + photo.lastPathSegment) == true } }
    }
}
