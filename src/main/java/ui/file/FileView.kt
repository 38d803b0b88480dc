/*
 * Draws a file message from an ImageRendering. render stores the updated rendering and writes the
 * name, size, colours, background and alpha onto the views. The click listener reads the rendering
 * at tap time, so the latest callbacks are the ones run.
 */
package ui.file

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.conversation.imagecell.ImageRendering
import com.torlanix.R

/**
 * The file cell of a message: the file's name and size on the cell's background, half transparent
 * while the message is sending. A tap runs onCellClicked, or hands the file's uri to onLinkClicked.
 */
class FileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var rendering: ImageRendering = ImageRendering()
        private set

    val nameView: TextView = TextView(context)
    val sizeView: TextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.zma_file_cell_padding)
        setPadding(padding, padding, padding, padding)
        addView(nameView)
        addView(sizeView)
        setOnClickListener {
            val r = rendering
            // onCellClicked wins whenever it is set. Otherwise the uri goes to onLinkClicked, and
            // a null uri makes the tap do nothing.
            r.onCellClicked?.invoke() ?: r.state.uri?.let { r.onLinkClicked(it.toString()) }
        }
    }

    fun render(renderingUpdate: (ImageRendering) -> ImageRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        nameView.text = state.fileName
        // Turns the byte count into a short size string in the platform's units, such as kB or MB.
        sizeView.text = Formatter.formatShortFileSize(context, state.fileSize)
        state.textColor?.let {
            nameView.setTextColor(it)
            sizeView.setTextColor(it)
        }
        background = ContextCompat.getDrawable(
            context, if (state.frameStyle != 0) state.frameStyle else R.drawable.zma_message_bubble
        )?.mutate()
        // A null background colour leaves the drawable's own colour untouched.
        state.backgroundColor?.let { background?.setTint(it) }
        contentDescription = state.accessibilityText ?: state.fileName
        alpha = if (state.isPending) 0.5f else 1f
    }
}
