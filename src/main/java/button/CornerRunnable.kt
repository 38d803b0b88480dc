/*
 * Rounds every corner of the button to cornerSize once its text wraps onto at least lineCount
 * lines; buttons with fewer lines keep their shape.
 */
package button

import com.google.android.material.shape.ShapeAppearanceModel

class CornerRunnable(val button: ActionButtonView, val lineCount: Int, val cornerSize: Float) : Runnable {

    override fun run() {
        if (button.lineCount >= lineCount) {
            button.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(cornerSize)
        }
    }
}
