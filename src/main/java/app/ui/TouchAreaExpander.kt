/*
 * When run, widens the view's hit rectangle in its parent by the given pixels on each side, so
 * (10,10,50,50) grown by 8 becomes (2,2,58,58), and installs it as the parent's single touch
 * delegate.
 */
package app.ui

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

internal class TouchAreaExpander(
    private val top: Int,
    private val left: Int,
    private val right: Int,
    private val bottom: Int,
    private val touchArea: View,
    private val parent: View,
) : Runnable {
    override fun run() {
        val rect = Rect()
        touchArea.getHitRect(rect)
        rect.top -= top
        rect.left -= left
        rect.right += right
        rect.bottom += bottom

        parent.touchDelegate = TouchDelegate(rect, touchArea)
    }
}
