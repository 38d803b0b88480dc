package zendesk.messaging.android.internal.conversationscreen.conversationextension

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.conversation.extension.ContentState
import app.conversation.extension.WebSdkJsBridge
import app.velvelor.bridge.RenderingLambda
import app.velvelor.bridge.VelveLorStateCollector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import feature.flags.FeatureFlagManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.messages.MessagingTheme
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * The conversation extension's bottom sheet: the extension's web page under its header
 * ([ConversationExtensionView]). The page's state goes out as [ConversationExtensionEvent]s, which
 * the first commit's VelveLorStateCollector renders through its RenderingLambda. The page may call
 * `WebSdkJsBridge.close()` and `WebSdkJsBridge.setTitle(title)`; a link it opens leaves the sheet
 * for the browser. Written here: the messaging SDK's sheet is not in the first commit.
 */
class ConversationExtensionBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var extensionView: ConversationExtensionView
        private set

    /** The header offers back when the page has pages before it. */
    internal val featureFlagManager = FeatureFlagManager(isVelveLorBackButtonEnabled = true)

    private val url get() = requireArguments().getString(ARG_URL).orEmpty()
    private val events = MutableStateFlow<ConversationExtensionEvent>(
        ConversationExtensionEvent.Idle(emptyList(), MessagingTheme.DEFAULT, "", ""),
    )

    private var contentState = ContentState.IDLE

    /** The page's state changes to [state], its title kept unless [title] gives one. */
    private fun emit(state: ContentState, title: String = events.value.title) {
        contentState = state
        val history = extensionView.webView.copyBackForwardList()
        val backStack = (0 until history.currentIndex).map { history.getItemAtIndex(it).url }
        val theme = MessagingTheme.DEFAULT
        events.value = when (state) {
            ContentState.LOADING -> ConversationExtensionEvent.Loading(backStack, theme, title, url)
            ContentState.FAILED -> ConversationExtensionEvent.Failed(backStack, theme, title, url)
            ContentState.SUCCESS -> ConversationExtensionEvent.Loaded(backStack, theme, title, url)
            ContentState.IDLE -> ConversationExtensionEvent.Idle(backStack, theme, title, url)
        }
    }

    internal val onWebSdkUpdateTitle: (String) -> Unit = { title -> if (title.isNotEmpty()) emit(contentState, title) }
    internal val onWebViewError: () -> Unit = { emit(ContentState.FAILED) }
    internal val onClose: () -> Unit = { dismissAllowingStateLoss() }
    internal val onRetry: () -> Unit = {
        emit(ContentState.LOADING)
        extensionView.load(url)
    }
    internal val onUrlUpdated: (String) -> Unit = { link ->
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            // No installed app opens this link; the sheet stays as it is.
        }
    }
    internal val onPageLoadingComplete: () -> Unit = { emit(ContentState.SUCCESS) }

    /** Back goes back in the page's history, and leaves the sheet from its first page. */
    internal val onBackButtonClicked: () -> Unit = {
        if (extensionView.webView.canGoBack()) {
            extensionView.prepareForNavigation()
            extensionView.webView.goBack()
        } else {
            dismiss()
        }
    }

    override fun getTheme(): Int = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        extensionView = ConversationExtensionView(inflater.context)
        // The page's script calls the bridge on a background thread; the sheet answers on the main thread.
        extensionView.webView.addJavascriptInterface(
            WebSdkJsBridge(
                onWebSdkClose = { extensionView.post { extensionView.rendering.onCancelClick() } },
                onWebSdkUpdateTitle = { title -> extensionView.post { extensionView.rendering.onTitleChange(title.orEmpty()) } },
            ),
            BRIDGE_NAME,
        )
        lifecycleScope.launch { events.collect(VelveLorStateCollector(this@ConversationExtensionBottomSheetFragment)) }
        onRetry()
        return extensionView
    }

    companion object {
        const val BRIDGE_NAME = "WebSdkJsBridge"
        const val TAG = "ConversationExtension"
        private const val ARG_URL = "url"

        /** Opens the extension page at [url] in its sheet. */
        fun show(fragmentManager: FragmentManager, url: String): ConversationExtensionBottomSheetFragment =
            ConversationExtensionBottomSheetFragment().apply {
                arguments = bundleOf(ARG_URL to url)
                show(fragmentManager, TAG)
            }

        /** Shows [event] in [fragment]'s page, its content in [contentState]. */
        internal fun render(fragment: ConversationExtensionBottomSheetFragment, event: ConversationExtensionEvent, contentState: ContentState) {
            fragment.extensionView.render(RenderingLambda(fragment, event, contentState))
        }
    }
}
