/*
 * Fills a retry error rendering with localized texts from the view's Context, a state built from
 * view.a.e.b, and a click handler wrapping the view, starting from the input's builder.
 */
package app.braleza.ui

import app.render.RetryErrorRendering
import app.render.RetryErrorState
import kotlin.jvm.internal.Lambda
import ui.state.UiStrings
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articlecontent.c_2

/** Fills a retry error rendering with the article's failed-to-load texts and retry action. */
public class RetryErrorRenderer(
  private val view: ArticleContentView
) : Lambda<RetryErrorRendering>(1), Function1<RetryErrorRendering, RetryErrorRendering> {
  public override fun invoke(retryErrorRendering: RetryErrorRendering): RetryErrorRendering {
    // Resolved once per invoke, before the state lambda is built.
    val articleFailedToLoad: String =
        this@RetryErrorRenderer.view.getContext().getString(UiStrings.zuia_guide_article_view_article_failed_to_load_label)
    val builder: RetryErrorRendering.Builder = retryErrorRendering.toBuilder()
    builder.state({
        // Unlike the label above, this string is resolved inside the lambda each time the lambda
        // runs.
        val tapToRetry: String =
            this@RetryErrorRenderer.view.getContext().getString(UiStrings.zuia_guide_article_view_tap_to_retry_label)
        // view.a.e.b is passed as both the first and the second argument.
        RetryErrorState.create(this@RetryErrorRenderer.view.a.e.b, this@RetryErrorRenderer.view.a.e.b,
            articleFailedToLoad, tapToRetry)
    })
    // A new c_2 is created around the view on every invoke.
    builder.onButtonClicked = c_2(this@RetryErrorRenderer.view)
    return RetryErrorRendering(builder)
  }
}
