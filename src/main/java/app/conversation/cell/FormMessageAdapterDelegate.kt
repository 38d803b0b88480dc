/*
 * Builds and binds RecyclerView rows for form messages in a conversation. onCreateViewHolder
 * inflates the shared message-container layout and wraps it in FormViewHolder, which looks up the
 * label, avatar, content container and receipt views once. onBindItem then clears the container
 * and adds either a FormView or a FormResponseView, chosen by content type and message status.
 * That view is configured from the theme and the delegate's callbacks. Every lateinit property
 * must be assigned before the first row is created or bound.
 */
package app.conversation.cell

import app.recycler.TypedDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.withAlpha
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import ui.form.DisplayedForm
import ui.form.FormResponseView
import ui.form.FormView
import com.torlanix.R
import app.conversation.cell.CellStateHelper.bindAvatar
import app.conversation.cell.CellStateHelper.bindLabel
import app.conversation.cell.CellStateHelper.bindPosition
import app.conversation.cell.CellStateHelper.bindReceipt
import app.conversation2.FormFieldsStateUpdate
import app.conversation2.FormResponsesUpdate
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class FormMessageAdapterDelegate :
    TypedDelegate<MessageItem, MessageItem.FormMessageContainer>() {

    /**
     * Read only when a holder is created. The holder keeps the theme it was given, so reassigning
     * this later reaches only holders created afterwards.
     */
    lateinit var messagingTheme: MessagingTheme
    /**
     * These callbacks and displayedForms are read on every bind. Reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onFormCompleted: (List<Field>, MessageItem.FormMessageContainer) -> Unit
    lateinit var onFormFocusChangedListener: (Boolean) -> Unit
    lateinit var onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit
    lateinit var displayedForms: Map<String, DisplayedForm>

    /**
     * attachToRoot is false, so RecyclerView, not the inflater, attaches the row to parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )

        return FormViewHolder(
            view,
            messagingTheme
        )
    }

    /**
     * Matches on the item's type alone; the surrounding list is not consulted.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean {
        return item is MessageItem.FormMessageContainer
    }

    override fun onBindItem(
        item: MessageItem.FormMessageContainer,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // Inside this block messagingTheme resolves to the holder's copy, while the callback names
        // below resolve to this delegate's properties.
        with(holder as FormViewHolder) {
            // Copies the current callbacks and map into locals, so the handlers built below
            // capture the values present at this bind.
            val onFormCompleted = onFormCompleted
            val listener = onFormFocusChangedListener
            val onDisplayedFieldsChanged = onFormDisplayedFieldsChanged
            val displayedForms = displayedForms

            label.bindLabel(item.label, messagingTheme)
            avatarView.bindAvatar(item.avatarUrl, item.direction, messagingTheme)

            contentContainer.apply {
                // Holders are reused, so the previous row's form view is removed before a new one
                // is added.
                removeAllViews()

                val content = item.message.content
                // Any content other than a form response is expected to be a form.
                val (formId, formFields) = when (content) {
                    is MessageContent.FormResponse -> content.quotedMessageId to content.fields
                    else -> (content as MessageContent.Form).formId to content.fields
                }

                // A Form always gets a FormView. A FormResponse gets a FormResponseView once Sent,
                // and a FormView while Pending or Failed; the last two flags of
                // FormFieldsStateUpdate carry that status.
                val view = when (content) {
                    is MessageContent.Form -> FormView<Field>(context).apply {
                        update(
                            FormFieldsStateUpdate(
                                messagingTheme.divider,
                                messagingTheme.contrast,
                                messagingTheme.inboundText,
                                messagingTheme.neutral,
                                withAlpha(0.55f, messagingTheme.active),
                                messagingTheme.active,
                                messagingTheme.outboundSurface,
                                formId,
                                formFields,
                                displayedForms,
                                FieldsHandler(
                                    onFormCompleted,
                                    item
                                ),
                                BooleanCallback(listener),
                                onDisplayedFieldsChanged,
                                item.message.status is MessageStatus.Pending,
                                item.message.status is MessageStatus.Failed
                            )
                        )
                    }
                    is MessageContent.FormResponse -> when (item.message.status) {
                        is MessageStatus.Sent -> FormResponseView(context).apply {
                            update(
                                FormResponsesUpdate(
                                    formFields,
                                    messagingTheme.active,
                                    messagingTheme.outboundSurface,
                                    withAlpha(0.12f, messagingTheme.active)
                                )
                            )
                        }
                        is MessageStatus.Pending, is MessageStatus.Failed -> FormView<Field>(context).apply {
                            update(
                                FormFieldsStateUpdate(
                                    messagingTheme.divider,
                                    messagingTheme.contrast,
                                    messagingTheme.inboundText,
                                    messagingTheme.neutral,
                                    withAlpha(0.55f, messagingTheme.active),
                                    messagingTheme.active,
                                    messagingTheme.outboundSurface,
                                    formId,
                                    formFields,
                                    displayedForms,
                                    FieldsCallback(
                                        onFormCompleted,
                                        item
                                    ),
                                    UnaryBooleanCallback(listener),
                                    onDisplayedFieldsChanged,
                                    item.message.status is MessageStatus.Pending,
                                    item.message.status is MessageStatus.Failed
                                )
                            )
                        }
                    }
                    else -> return@apply
                }

                // Runs before addView, with the container itself passed as the last argument.
                CellStateHelper.layoutContent(view, content, item.direction, this)
                addView(view)
            }

            // The receipt shows the row's status through the declared CellStateHelper.bindReceipt.
            receiptView.bindReceipt(item.receipt, item.direction, item.status, messagingTheme)
            itemView.bindPosition(item.position)
        }
    }

    /**
     * Built once per inflated row, it holds view references so binds avoid repeated findViewById
     * calls.
     */
    internal class FormViewHolder(itemView: View, val messagingTheme: MessagingTheme) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so a layout missing any of these ids fails with
         * NullPointerException when the holder is created.
         */
        val label: TextView = itemView.findViewById<TextView>(R.id.zma_message_label)!!
        val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        val contentContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val receiptView: MessageReceiptView = itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
    }
}
