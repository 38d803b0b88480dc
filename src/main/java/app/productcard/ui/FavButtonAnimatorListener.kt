/*
 * Keeps a ProductCardFavButton consistent around an animation. When the animation starts, its
 * animation and icon views are made visible. When it ends, the button redraws from its current
 * favState.
 */
package app.productcard.ui

import android.animation.Animator
import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton

class FavButtonAnimatorListener(val button: ProductCardFavButton) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        button.animationView.visibility = View.VISIBLE
        button.iconView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Re-applies the stored favState, so the button settles on whatever state it holds when
        // the animation finishes.
        button.updateFavState(button.favState)
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
