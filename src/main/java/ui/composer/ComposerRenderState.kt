package ui.composer

import android.view.View
import androidx.annotation.ColorInt

/** The composer: whether it takes input, which attachments it offers, its colours and its text. */
data class ComposerRenderState(
    val enabled: Boolean = true,
    val cameraSupported: Boolean = false,
    val gallerySupported: Boolean = false,
    val attachmentsEnabled: Boolean = false,
    val visibility: Int = View.VISIBLE,
    val textMaxLength: Int = Int.MAX_VALUE,
    @ColorInt val borderColor: Int = 0,
    @ColorInt val sendButtonColor: Int = 0,
    @ColorInt val attachButtonColor: Int = 0,
    @ColorInt val cursorColor: Int = 0,
    val composerText: String = "",
)
