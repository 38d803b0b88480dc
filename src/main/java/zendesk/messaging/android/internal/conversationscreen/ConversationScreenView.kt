package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.conversation2.BottomSheetRenderer
import app.conversation2.BrasaRaRenderingLambda
import app.conversation2.ConversationScreenRendering
import app.conversation2.HeaderRenderingLambda
import app.conversation2.MessageComposerRenderer
import app.conversation2.MessageLogRenderingMapper
import app.conversation2.PostbackErrorBannerMapper
import app.conversation2.RequestStatus
import bottomsheet.BottomSheetRendering
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.composer.MessageComposerView
import ui.state.StateUpdater
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.header.ConversationHeaderView

/**
 * The conversation screen: the header, the connection banner, the postback error banner, the
 * loading indicator, the message log and the composer, each drawn by the first commit's mapper for
 * it from the [ConversationScreenRendering] that ConversationScreenCoordinator updates; the denied
 * permission's bottom sheet (BottomSheetRenderer) while the state asks for it.
 */
class ConversationScreenView(context: Context) : LinearLayout(context), StateUpdater<ConversationScreenRendering> {
    var rendering = ConversationScreenRendering()

    val headerView = ConversationHeaderView(context)
    val bannerView = ConnectionBannerView(context)
    /** The postback error banner: shown when a postback fails, until it is dismissed. */
    val postbackErrorBanner = ButtonBannerView(context)
    val loadingView = ProgressBar(context)
    val messageLogView = MessageLogView(context)
    val composerView = MessageComposerView(context)
    private var permissionsSheet: BottomSheetDialog? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(bannerView)
        addView(postbackErrorBanner)
        addView(loadingView)
        addView(messageLogView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(composerView)
    }

    /** The coordinator's update: each part draws the new rendering through its mapper. */
    override fun update(transform: (t: ConversationScreenRendering) -> ConversationScreenRendering) {
        rendering = transform(rendering)
        headerView.render(HeaderRenderingLambda(this))
        bannerView.render(BrasaRaRenderingLambda(this))
        postbackErrorBanner.update(PostbackErrorBannerMapper(context, this))
        loadingView.visibility = if (rendering.screenState.status == RequestStatus.LOADING) VISIBLE else GONE
        messageLogView.render(MessageLogRenderingMapper(this))
        composerView.render(MessageComposerRenderer(this))
        showBottomSheet(BottomSheetRenderer(context, this)(BottomSheetRendering()))
    }

    /** Shows the sheet with its message and action while its state says so, and closes it after (only a user's dismissal is told). */
    private fun showBottomSheet(sheet: BottomSheetRendering) {
        val state = sheet.state
        if (!state.showBottomSheet) return run { permissionsSheet?.run { setOnDismissListener(null); dismiss() } }
        if (permissionsSheet?.isShowing == true) return
        val message = TextView(context).apply { text = state.messageText; setTextColor(state.messageTextColor) }
        val action = Button(context).apply { text = state.actionText; setTextColor(state.actionTextColor) }
        permissionsSheet = BottomSheetDialog(context).apply {
            setContentView(LinearLayout(context).apply {
                orientation = VERTICAL
                setBackgroundColor(state.backgroundColor)
                addView(message)
                addView(action)
            })
            action.setOnClickListener { sheet.onActionClicked(); dismiss() }
            setOnDismissListener { sheet.onDismissed() }
            show()
        }
    }
}
