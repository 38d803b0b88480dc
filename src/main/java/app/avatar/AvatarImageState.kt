package app.avatar

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * State representing AvatarImage
 *
 * @param uri The URI of the AvatarImage.
 * @param shouldAnimate Whether the AvatarImage should animate.
 * @param avatarSize Dimension resource for the size of the AvatarImage.
 * @param backgroundColor Color of the AvatarImage's background.
 * @param mask The mask type of the AvatarImage.
 */
data class AvatarImageState(
    val uri: Uri? = null,
    val shouldAnimate: Boolean = true,
    @DimenRes val avatarSize: Int = R.dimen.zuia_avatar_image_size,
    @ColorInt val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.NONE,
) {
    /**
     * Starts from the data class defaults. state is internal, so only this module can replace it.
     */
    class AvatarImageStateBuilder {
        internal var state = AvatarImageState()
    }
}
