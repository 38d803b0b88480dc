/*
 * Builds one conversation row in code, with no layout file. The constructor lays out the views
 * once, and render fills them from a ConversationItemUiModel each time the row is bound, so one
 * view can be reused for many rows. The avatar sits at the left, the name and preview take the
 * remaining width, and the time sits above the unread count on the right. Avatars load through a
 * Coil ImageLoader that each row makes on first use and then keeps.
 */
package conversationcell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.avatar.AvatarMask

/** One row of the conversations list: the author's avatar and name, the preview, the time and the unread count. */
class ConversationCellView(context: Context) : LinearLayout(context) {
    val avatarView = ImageView(context)
    val participantView = TextView(context)
    val latestMessageView = TextView(context).apply { maxLines = 1 }
    val dateTimestampView = TextView(context)
    /**
     * minWidth is in pixels, not dp.
     */
    val unreadView = TextView(context).apply { gravity = Gravity.CENTER; minWidth = 48 }
    private val imageLoader by lazy { ImageLoader(context) }

    init {
        orientation = HORIZONTAL
        // 12 dp turned into pixels: at density 3.0 this is 36 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(avatarView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, 0, padding, 0)
            addView(participantView)
            addView(latestMessageView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.END
            addView(dateTimestampView)
            addView(unreadView)
        })
    }

    fun render(model: ConversationItemUiModel) {
        participantView.text = model.participantName
        participantView.setTextColor(model.participantsTextColor)
        latestMessageView.text = model.latestMessage
        latestMessageView.setTextColor(model.latestMessageTextColor)
        dateTimestampView.text = model.dateTimestamp
        dateTimestampView.setTextColor(model.dateTimestampColor)
        // The count is set even when it is 0, but the view is hidden unless the count is positive.
        unreadView.text = model.unreadMessages.toString()
        unreadView.setTextColor(model.unreadMessageColor)
        unreadView.visibility = if (model.unreadMessages > 0) View.VISIBLE else View.GONE
        val avatar = model.avatarImageState
        // A state with no URI hides the avatar and loads nothing.
        avatarView.visibility = if (avatar?.uri == null) View.GONE else View.VISIBLE
        if (avatar?.uri != null) {
            // avatarSize is a dimension resource id, read as pixels; new square layout params
            // replace the ones from the last bind.
            val size = resources.getDimensionPixelSize(avatar.avatarSize)
            avatarView.layoutParams = LayoutParams(size, size)
            avatar.backgroundColor?.let { avatarView.setBackgroundColor(it) }
            avatarView.contentDescription = avatar.uri.toString()
            val request = ImageRequest.Builder(context).data(avatar.uri).target(avatarView)
            // Only the CIRCLE mask crops the image; any other mask draws it as loaded.
            if (avatar.mask == AvatarMask.CIRCLE) request.transformations(CircleCropTransformation())
            imageLoader.enqueue(request.build())
        }
        // The listener is replaced on each render, so a reused row calls the onClick of the newest
        // model.
        setOnClickListener { model.onClick() }
    }
}
