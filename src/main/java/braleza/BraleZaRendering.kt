/*
 * Collects five callback handlers and one BraleZaState into an immutable rendering value that is
 * built from a mutable Builder. The Builder starts with handlers that do nothing, with a URL
 * handler that answers false, and with an all-default state. Callers reassign its fields or call
 * updateState, then pass it to the constructor, which copies each value once. toBuilder goes the
 * other way, so a rendering is changed by copying it into a builder, editing that, and building
 * anew.
 */
package braleza

import article.attachment.carousel.ArticleAttachmentItem
import feedback.banner.FeedbackBannerOption
import zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2

/**
 * Fields are read from the builder only here, so reassigning builder fields afterwards leaves this
 * rendering unchanged.
 */
public class BraleZaRendering(builder: Builder) {
    val onFeedbackAction: ((FeedbackBannerOption) -> Unit) = builder.onFeedbackAction
    val onArticleHeaderAction: ((a_2) -> Unit) = builder.onArticleHeaderAction
    val shouldOpenUrl: ((String) -> Boolean) = builder.shouldOpenUrl
    val onBackClick: (() -> Unit) = builder.onBackClick
    val onAttachmentClick: ((ArticleAttachmentItem) -> Unit) = builder.onAttachmentClick
    val state: BraleZaState = builder.state

    public constructor() : this(Builder())

    public class Builder {
        public var onFeedbackAction: ((FeedbackBannerOption) -> Unit) = DefaultFeedbackAction
        public var onArticleHeaderAction: ((a_2) -> Unit) = DefaultArticleHeaderAction
        public var shouldOpenUrl: ((String) -> Boolean) = DefaultUrlHandler
        public var onBackClick: (() -> Unit) = DefaultBackClickAction
        public var onAttachmentClick: ((ArticleAttachmentItem) -> Unit) = DefaultAttachmentAction
        public var state: BraleZaState = BraleZaState()

        // The default handlers do nothing.
        private object DefaultFeedbackAction : (FeedbackBannerOption) -> Unit {
            override fun invoke(feedbackBannerOption: FeedbackBannerOption) {
            }
        }

        private object DefaultArticleHeaderAction : (a_2) -> Unit {
            override fun invoke(headerAction: a_2) {
            }
        }

        // By default no url is handled here.
        private object DefaultUrlHandler : (String) -> Boolean {
            override fun invoke(url: String): Boolean {
                return false
            }
        }

        private object DefaultBackClickAction : () -> Unit {
            override fun invoke() {
            }
        }

        private object DefaultAttachmentAction : (ArticleAttachmentItem) -> Unit {
            override fun invoke(articleAttachmentItem: ArticleAttachmentItem) {
            }
        }
        // Each call passes the current state to the function and keeps its result, so calls chain:
        // one call setting showBackButton = true via copy, then a second setting showShareButton =
        // true, leaves both set.
        public fun updateState(stateUpdate: ((BraleZaState) -> BraleZaState)) {
            state = stateUpdate(state)
        }
    }

    /**
     * All handlers and the state are carried over to the returned builder.
     */
    public fun toBuilder(): Builder = Builder().also {
        it.onFeedbackAction = onFeedbackAction
        it.onArticleHeaderAction = onArticleHeaderAction
        it.shouldOpenUrl = shouldOpenUrl
        it.onBackClick = onBackClick
        it.onAttachmentClick = onAttachmentClick
        it.state = state
    }
}
