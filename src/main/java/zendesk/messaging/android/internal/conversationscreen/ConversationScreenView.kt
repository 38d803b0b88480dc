package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.ConversationScreenRendering
import app.conversation2.ConversationScreenState
import app.conversation2.HeaderStateUpdate
import app.conversation2.LoadMoreOnFocusListener
import app.conversation2.MessageListAdapter
import app.conversation2.PostbackErrorBannerMapper
import app.conversation2.RequestStatus
import com.torlanix.R
import conversation.core.ConnectionStatus
import ui.state.StateUpdater
import zendesk.conversationheader.ConversationHeaderState
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

/**
 * The conversation screen: the header (back, title, subtitle), the connection banner with its
 * retry, the loading indicator, the message list and the composer. It shows a
 * [ConversationScreenState] and runs the callbacks of the first commit's [ConversationScreenRendering],
 * which ConversationScreenCoordinator updates.
 */
class ConversationScreenView(context: Context) : LinearLayout(context), StateUpdater<ConversationScreenRendering> {
    var rendering = ConversationScreenRendering()
    val onScrolledToTop: () -> Unit = { LoadMoreOnFocusListener(this)(true) }

    val headerView = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
    val backButton = TextView(context).apply {
        text = "\u2190"
        contentDescription = context.getString(R.string.zuia_back_button_accessibility_label)
        setOnClickListener { rendering.onRetry() }
    }
    val titleView = TextView(context)
    val subtitleView = TextView(context)
    val bannerView = TextView(context).apply {
        text = context.getString(R.string.zuia_connection_banner_offline)
        setOnClickListener { rendering.inputStyle() }
        visibility = GONE
    }
    /** The postback error banner: shown when a postback fails, until it is dismissed. */
    val postbackErrorBanner = ButtonBannerView(context)
    val loadingView = ProgressBar(context)
    internal val adapter = MessageListAdapter()
    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = this@ConversationScreenView.adapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.childCount > 0 && !recyclerView.canScrollVertically(-1)) onScrolledToTop()
            }
        })
    }
    val composerInput = EditText(context).apply { hint = context.getString(R.string.zuia_composer_hint) }
    val sendButton = Button(context).apply { text = context.getString(R.string.zuia_composer_send) }
    /** Shown when attachments are on; its menu's item id goes to the rendering's attach-menu callback. */
    val attachButton = Button(context).apply { text = context.getString(R.string.zuia_composer_attach) }
    private var attachItems = emptyList<Int>()

    private var drawing = false

    init {
        orientation = VERTICAL
        val titles = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        headerView.addView(backButton)
        headerView.addView(titles)
        addView(headerView)
        addView(bannerView)
        addView(postbackErrorBanner)
        addView(loadingView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val composer = LinearLayout(context).apply { orientation = HORIZONTAL }
        composer.addView(attachButton)
        composer.addView(composerInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        composer.addView(sendButton)
        addView(composer)
        composerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (drawing) return
                rendering.onUrlClick(s.toString())
                if (s.toString().isNotEmpty()) rendering.onLinkClick()
            }
        })
        attachButton.setOnClickListener {
            PopupMenu(context, attachButton).apply {
                attachItems.forEach { id ->
                    menu.add(0, id, id, if (id == ConversationActivity.ATTACH_CAMERA) R.string.zuia_attach_camera else R.string.zuia_attach_gallery)
                }
                setOnMenuItemClickListener { item -> rendering.onIndexSelected(item.itemId); true }
            }.show()
        }
        sendButton.setOnClickListener {
            val text = composerInput.text.toString().trim()
            if (text.isNotEmpty()) rendering.onTextInput(text)
        }
    }

    /** The coordinator's update: the new rendering's callbacks go to the cells, and its state is drawn. */
    override fun update(transform: (t: ConversationScreenRendering) -> ConversationScreenRendering) {
        rendering = transform(rendering)
        adapter.messageLoadMoreAdapterDelegate.onRetryClicked = onScrolledToTop
        adapter.textMessageContainerAdapterDelegate.onUriClicked = rendering.actionHandler
        adapter.imageMessageContainerAdapterDelegate.onUriClicked = rendering.actionHandler
        adapter.textMessageContainerAdapterDelegate.onFailedMessageClicked = rendering.onMessageClick
        adapter.textMessageContainerAdapterDelegate.onSendPostbackMessage = rendering.onFieldChanged
        adapter.textMessageContainerAdapterDelegate.onCopyText = rendering.onCustomAction
        adapter.quickReplyAdapterDelegate.onReplyActionSelected = rendering.onReplySelected
        adapter.formMessageContainerAdapterDelegate.onFormCompleted = rendering.onFormSubmit
        adapter.formMessageContainerAdapterDelegate.onFormDisplayedFieldsChanged = rendering.onFieldValueChanged
        adapter.formMessageContainerAdapterDelegate.displayedForms = rendering.showTimestamps.mapOfDisplayedForms
        render(rendering.showTimestamps)
        postbackErrorBanner.update(PostbackErrorBannerMapper(context, this))
    }

    fun render(state: ConversationScreenState) {
        drawing = true
        val header = HeaderStateUpdate(this)(ConversationHeaderState())
        headerView.setBackgroundColor(header.backgroundColor!!)
        listOf(backButton, titleView, subtitleView).forEach { it.setTextColor(header.titleColor!!) }
        titleView.text = header.title
        subtitleView.text = header.description
        subtitleView.visibility = if (header.description.isNullOrEmpty()) GONE else VISIBLE
        bannerView.visibility = if (state.connectionStatus == ConnectionStatus.DISCONNECTED) VISIBLE else GONE
        loadingView.visibility = if (state.status == RequestStatus.LOADING) VISIBLE else GONE
        composerInput.isEnabled = !state.blockChatInput
        attachItems = listOfNotNull(0.takeIf { state.gallerySupported }, ConversationActivity.ATTACH_CAMERA.takeIf { state.cameraSupported })
        attachButton.visibility = if (state.isAttachmentsEnabled && attachItems.isNotEmpty()) VISIBLE else GONE
        (composerInput.parent as View).visibility = state.messageComposerVisibility
        if (composerInput.text.toString() != state.composerText) composerInput.setText(state.composerText)
        adapter.submitList(state.messageLog) {
            if (state.scrollToTheBottom && adapter.itemCount > 0) recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
        drawing = false
    }
}
