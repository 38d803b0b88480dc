package app.conversation.cell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.AvatarContainer
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import app.conversation.messagestatus.MessageStatusState
import app.conversation.messagestatus.MessageStatusType
import button.ActionButton
import link.LinkSource
import ui.messages.MessageLabel
import ui.messages.MessagingTheme
import ui.model.FormStateModel
import ui.model.ReceiptState
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/** The parts every message row shares: the sender's label, avatar, receipt and place in its group. */
internal object CellStateHelper {

    /** The sender's name above the message; hidden when the row has none. */
    fun TextView.bindLabel(label: String?, theme: MessagingTheme) {
        text = label
        setTextColor(theme.neutral)
        visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The sender's picture: shown for inbound messages that have one, else gone. */
    fun AvatarImageView.bindAvatar(avatarUrl: String?, direction: MessageDirection, theme: MessagingTheme) {
        if (direction == MessageDirection.INBOUND && !avatarUrl.isNullOrEmpty()) {
            render { AvatarContainer(AvatarContainer.Builder().apply { state = AvatarStateUpdate(avatarUrl, theme).invoke(it.state) }) }
            visibility = View.VISIBLE
        } else {
            visibility = if (direction == MessageDirection.INBOUND) View.INVISIBLE else View.GONE
        }
    }

    /** The receipt under the message (sending, sent, failed), or nothing when the row carries none. */
    fun MessageReceiptView.bindReceipt(
        receipt: MessageLabel?,
        direction: MessageDirection,
        status: MessageStatus,
        theme: MessagingTheme,
    ) {
        if (receipt == null) {
            update { FormStateModel() }
            return
        }
        val state = MessageStatusStateUpdate(theme, receipt, true, direction, status, false).invoke(MessageStatusState())
        update {
            it.toBuilder().apply {
                this.state = ReceiptState(
                    label = state.label,
                    textColor = state.textColor,
                    isError = state.type == MessageStatusType.OUTBOUND_FAILED || state.type == MessageStatusType.INBOUND_FAILED,
                )
            }.build()
        }
        gravity = if (direction == MessageDirection.OUTBOUND) Gravity.END else Gravity.START
        (layoutParams as? LinearLayout.LayoutParams)?.let {
            it.gravity = if (direction == MessageDirection.OUTBOUND) Gravity.END else Gravity.START
            layoutParams = it
        }
    }

    /** Space above the row: a new group starts further from the one before than rows of one group. */
    fun View.bindPosition(position: MessageGroupPosition) {
        val density = resources.displayMetrics.density
        val top = when (position) {
            MessageGroupPosition.STANDALONE, MessageGroupPosition.GROUP_TOP -> 12
            MessageGroupPosition.GROUP_MIDDLE, MessageGroupPosition.GROUP_BOTTOM -> 2
        }
        setPadding(paddingLeft, (top * density).toInt(), paddingRight, paddingBottom)
    }

    /** A cell's content placed on its sender's side of the row: the start for inbound, the end for outbound. */
    fun layoutContent(view: View, content: MessageContent, direction: MessageDirection, parent: LinearLayout) {
        val current = view.layoutParams
        val params = current as? LinearLayout.LayoutParams
            ?: current?.let { LinearLayout.LayoutParams(it) }
            ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (content !is MessageContent.FileUpload && content !is MessageContent.Image) {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        params.gravity = if (direction == MessageDirection.OUTBOUND) Gravity.END else Gravity.START
        view.layoutParams = params
        parent.gravity = params.gravity
    }

    /** A text bubble's frame: all corners round when it stands alone, the sender's side tighter in a group. */
    fun backgroundDrawableFor(shape: MessageBubblePosition, direction: MessageDirection): Int =
        ColorIds.imageCellState(shape, direction)

    /** The buttons of a text message's link, web-view and postback actions; null when it has none. */
    fun actionsFor(content: MessageContent, context: Context): List<ActionButton>? =
        (content as? MessageContent.Text)?.actions.orEmpty().mapNotNull { action ->
            when (action) {
                is MessageAction.Link -> ActionButton(action.text, uri = action.uri, urlSource = LinkSource.TEXT.value)
                is MessageAction.WebView -> ActionButton(action.text, uri = action.uri, fallback = action.fallback, urlSource = LinkSource.WEBVIEW_MESSAGE_ACTION.value)
                is MessageAction.Postback -> ActionButton(action.text, actionId = action.id, isLoading = action.isLoading)
                else -> null
            }
        }.ifEmpty { null }
}
