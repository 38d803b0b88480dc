/*
 * Supplies, on each call, an animated vector drawable for the inbound skeleton loader resource, or
 * null if that resource cannot be loaded.
 */
package app.avatar

import android.content.Context
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class SkeletonLoaderDrawableProvider(private val context: Context) : () -> AnimatedVectorDrawableCompat? {
    override fun invoke(): AnimatedVectorDrawableCompat? {
        return AnimatedVectorDrawableCompat.create(
            context,
            R.drawable.zuia_skeleton_loader_inbound
        )
    }
}
