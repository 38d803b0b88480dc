package zendesk.messaging.android.internal.conversationscreen.conversationextension

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.conversation.extension.WebSdkJsBridge
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionColors
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/**
 * The conversation extension's bottom sheet: a header (back, title, close) over the extension's web
 * page ([ConversationExtensionView]). The page may call `WebSdkJsBridge.close()` and
 * `WebSdkJsBridge.setTitle(title)` (the first commit's [WebSdkJsBridge]); a link it opens leaves the
 * sheet for the browser. Written here: the messaging SDK's sheet is not in the first commit.
 */
class ConversationExtensionBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var extensionView: ConversationExtensionView
        private set
    lateinit var titleView: TextView
        private set

    override fun getTheme(): Int = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val url = requireArguments().getString(ARG_URL).orEmpty()
        extensionView = ConversationExtensionView(context)
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
        }
        val back = ImageButton(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            contentDescription = "back"
            setOnClickListener { onBackClicked() }
        }
        val close = ImageButton(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
            contentDescription = "close"
            setOnClickListener { dismiss() }
        }
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(back)
            addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(close)
        }
        extensionView.render {
            it.copy(
                onPageLoaded = { extensionView.showPage() },
                onTitleChanged = { title -> if (!title.isNullOrEmpty()) titleView.text = title },
                onError = { extensionView.showError() },
                onUrlClicked = { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) },
                onRetry = { extensionView.load(url) },
                colors = ConversationExtensionColors(indicatorColor = Color.GRAY, retryTextColor = Color.DKGRAY),
            )
        }
        // The page's script calls the bridge on a background thread; the sheet answers on the main thread.
        extensionView.webView.addJavascriptInterface(
            WebSdkJsBridge(
                onWebSdkClose = { extensionView.post { dismissAllowingStateLoss() } },
                onWebSdkUpdateTitle = { title -> extensionView.post { extensionView.rendering.onTitleChanged(title) } },
            ),
            BRIDGE_NAME,
        )
        extensionView.load(url)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(extensionView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** Back goes back in the page's history, and leaves the sheet from its first page. */
    private fun onBackClicked() {
        if (extensionView.webView.canGoBack()) {
            extensionView.prepareForNavigation()
            extensionView.webView.goBack()
        } else {
            dismiss()
        }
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
    }
}
