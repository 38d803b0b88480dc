/*
 * A horizontal composer row whose listeners all read the current rendering when they fire, so each
 * render swaps their behaviour without rebinding. render applies an update function to the stored
 * rendering and pushes its state onto the child views. It raises a flag while writing, so the text
 * watcher ignores changes the code makes itself. User typing flows out through onTextChanges and
 * onTyping, and taps flow out through the send and attach callbacks.
 */
package ui.composer

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.torlanix.R

/**
 * The composer: the attach button (its menu offers the gallery and the camera where the state allows),
 * the text field and the send button.
 */
class MessageComposerView(context: Context) : LinearLayout(context) {
    var rendering = MessageComposerRendering()
        private set

    val attachButton = Button(context).apply { text = context.getString(R.string.zuia_composer_attach) }
    val input = EditText(context).apply { hint = context.getString(R.string.zuia_composer_hint) }
    val sendButton = Button(context).apply { text = context.getString(R.string.zuia_composer_send) }
    /**
     * True only while render writes to the views. Without it, setText in render would echo the
     * state's text back through onTextChanges.
     */
    private var drawing = false

    init {
        orientation = HORIZONTAL
        addView(attachButton)
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (drawing) return
                rendering.onTextChanges(s.toString())
                // Only a non-empty text counts as typing. Clearing the field still reports the
                // text change.
                if (s.toString().isNotEmpty()) rendering.onTyping()
            }
        })
        attachButton.setOnClickListener {
            PopupMenu(context, attachButton).apply {
                // Item ids double as menu order, so the gallery item comes before the camera item.
                if (rendering.state.gallerySupported) menu.add(0, ATTACH_GALLERY, ATTACH_GALLERY, R.string.zuia_attach_gallery)
                if (rendering.state.cameraSupported) menu.add(0, ATTACH_CAMERA, ATTACH_CAMERA, R.string.zuia_attach_camera)
                setOnMenuItemClickListener { item -> rendering.onAttachButtonClicked(item.itemId); true }
            }.show()
        }
        sendButton.setOnClickListener {
            // The text is trimmed, so a message of only spaces is not sent. The field is not
            // cleared here.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) rendering.onSendButtonClicked(text)
        }
    }

    fun render(update: (MessageComposerRendering) -> MessageComposerRendering) {
        rendering = update(rendering)
        val state = rendering.state
        drawing = true
        visibility = state.visibility
        input.isEnabled = state.enabled
        // A fresh LengthFilter replaces the field's filters on every render. The Int.MAX_VALUE
        // default sets no practical limit.
        input.filters = arrayOf(InputFilter.LengthFilter(state.textMaxLength))
        // The text is compared first so that an unchanged text is not set again, which would reset
        // the cursor.
        if (input.text.toString() != state.composerText) input.setText(state.composerText)
        sendButton.setTextColor(state.sendButtonColor)
        attachButton.setTextColor(state.attachButtonColor)
        // Shown only when attachments are enabled and at least one source is supported. For
        // example, enabled with only camera support still shows the button.
        attachButton.visibility = if (state.attachmentsEnabled && (state.gallerySupported || state.cameraSupported)) VISIBLE else GONE
        drawing = false
    }

    companion object {
        /** The attach menu's items; ConversationActivity opens the camera for ATTACH_CAMERA, else the file picker. */
        const val ATTACH_GALLERY = 0
        const val ATTACH_CAMERA = 1
    }
}
