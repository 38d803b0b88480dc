/*
 * Holds the content, colours, visibility flags, attachments and feedback options that a
 * BraleZaRendering carries. Every field has a default, so BraleZaState() is a valid starting
 * value, and changes are made with copy, which is the form updateState expects.
 */
package braleza

import androidx.annotation.ColorInt
import article.attachment.carousel.ArticleAttachmentItem
import feedback.banner.FeedbackBannerOption
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.a_2
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2.b_3

public data class BraleZaState(
    val articleData: a_2? = null,
    val contentState: b_3 = b_3.IDLE,
    @ColorInt val iconColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val textColor: Int = 0,
    @ColorInt val buttonColor: Int = 0,
    @ColorInt val indicatorColor: Int = 0,
    val showBackButton: Boolean = false,
    val showShareButton: Boolean = false,
    val attachmentList: List<ArticleAttachmentItem> = emptyList(),
    @ColorInt val attachmentListTextColor: Int = 0,
    @ColorInt val navigationButtonBackgroundColor: Int = 0,
    @ColorInt val focusedStateBorderColor: Int = 0,
    val feedBackBannerOptions: List<FeedbackBannerOption>? = null,
    val shouldShowFeedbackBanner: Boolean = false
)
