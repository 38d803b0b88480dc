package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** Moves the accessibility focus (what a screen reader reads next) to [view]. */
internal class AccessibilityFocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
