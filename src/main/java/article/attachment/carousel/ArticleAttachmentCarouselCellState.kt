/*
 * Bundles the attachments and colors the carousel adapter binds; by default the list is empty and
 * every color is transparent.
 */
package article.attachment.carousel

import android.graphics.Color
import androidx.annotation.ColorInt

data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<ArticleAttachmentItem> = emptyList(),
    @ColorInt val textColor: Int = Color.TRANSPARENT,
    @ColorInt val navigationButtonBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val focusedStateBorderColor: Int = Color.TRANSPARENT,
)
