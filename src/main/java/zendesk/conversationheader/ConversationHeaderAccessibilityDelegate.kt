/*
 * Swaps the back button's background each time accessibility node info is built. While the host
 * node has accessibility focus, the button gets an outlined oval in the header's title color.
 * Otherwise it gets the header's background color. Both colors come from the header's current
 * rendering state.
 */
package zendesk.conversationheader

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import ui.state.ResDimen
import zendesk.ui.android.conversation.header.ConversationHeaderView

internal class ConversationHeaderAccessibilityDelegate(
  private val header: ConversationHeaderView,
  private val backButton: View
) :
  View.AccessibilityDelegate() {
  override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
    super.onInitializeAccessibilityNodeInfo(host, info)
    // Copies the host's enabled flag so that the node reports it.
    info.isEnabled = host.isEnabled

    if (info.isAccessibilityFocused) {
      val shapeDrawable = ShapeDrawable(OvalShape())
      // Stroke only, so the oval draws as a ring; its width comes from a dimension resource.
      shapeDrawable.paint.style = android.graphics.Paint.Style.STROKE
      shapeDrawable.paint.strokeWidth =
        header.resources.getDimensionPixelSize(ResDimen.zuia_ic_back_arrow_focus_highlight_width)
          .toFloat()
      // With no title color, the paint keeps its default color.
      header
        .rendering
        .state
        .titleColor
        ?.let { shapeDrawable.paint.color = it }
      backButton.background = shapeDrawable
      return
    }
    // A null background color clears the background entirely.
    backButton.background =
      header
        .rendering
        .state
        .backgroundColor
        ?.let { ColorDrawable(it) }
  }
}
