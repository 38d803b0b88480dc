/*
 * View click listener choosing among five actions by kind. It can start the LineLoginButton login,
 * dismiss a popup, press back on the coupon product activity, slide in the checksum verify board,
 * or report a gallery pick to a photo source picker. Each branch casts the untyped target to the
 * type its kind expects.
 */
package app.listeners

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.login.checksum.VerifyBoardAnimatorListener
import app.media.picker.PhotoSourcePicker
import app.util.SoftInputHelper
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import app.media.R as MediaR

/**
 * 依 kind 分派點擊事件：
 *   0→LineLoginButton, 1→LineBindingSuccessPopup,
 *   2→CouponProductActivity, 3→LoginChecksumFragment,
 *   其他→PhotoSourcePicker
 */
class SwitchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> LineLoginButton.onLoginClick(target as LineLoginButton)
            1 -> dismissPopup(target as LineBindingSuccessPopup)
            2 -> navigateBack(target as CouponProductActivity)
            3 -> showVerifyBoard((target as LoginChecksumFragment))
            else -> selectGallery((target as PhotoSourcePicker))
        }
    }

    private fun navigateBack(activity: CouponProductActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun dismissPopup(fragment: LineBindingSuccessPopup) {
        fragment.dismiss()
    }

    private fun showVerifyBoard(fragment: LoginChecksumFragment) {
        val activity = fragment.requireHostActivity()
        // The keyboard is hidden on every click, even when the board is already showing.
        SoftInputHelper.hide(activity, fragment.mEtChecksum)
        // The animation runs only while the board is GONE. Otherwise the click does nothing beyond
        // hiding the keyboard.
        if (fragment.mVerifyBoard.visibility == View.GONE) {
            // Moves the board from the root view's height to minus its own height. A 1200 root and
            // a 400 board go from 1200 to -400. No animator is built when the fragment has no
            // view.
            val animator = fragment.view?.let {
                ObjectAnimator.ofFloat(
                    fragment.mVerifyBoard,
                    "translationY",
                    it.height.toFloat(),
                    -fragment.mVerifyBoard.height.toFloat()
                )
            }
            // The null-safe calls skip setup and start when no animator was built.
            animator?.addListener(VerifyBoardAnimatorListener(fragment.mVerifyBoard))
            animator?.interpolator = DecelerateInterpolator()
            animator?.duration = 550L
            animator?.start()
            // The no-SMS hint is hidden whenever the board was GONE, even if no animator was
            // built.
            fragment.mTvNoReceiveSMS.visibility = View.INVISIBLE
        }
    }

    private fun selectGallery(receiver: PhotoSourcePicker) {
        // Does nothing when no onItemSelected callback is set; otherwise it passes the gallery
        // menu item id.
        receiver.onItemSelected?.invoke(MediaR.id.menu_item_gallery)
    }
}
