package app.login.checksum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The code page's verify board shows as its slide starts. */
class VerifyBoardAnimatorListener(private val board: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        board.visibility = View.VISIBLE
    }
}
