/*
 * Restarts the icon each time its animation ends, posting the start to the view's queue so it runs
 * after the end callback returns, which keeps the animation looping.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

internal class AnimatedIconCallback(private val view: ImageView, private val icon: AnimatedVectorDrawableCompat) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        view.post { icon.start() }
    }
}
