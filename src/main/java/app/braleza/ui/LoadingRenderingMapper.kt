/*
 * Rewrites a loading indicator rendering, starting from the input's own builder and replacing only
 * its state.
 */
package app.braleza.ui

import kotlin.jvm.internal.Lambda
import loadingindicator.LoadingIndicatorRendering
import loadingindicator.LoadingIndicatorState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/** Makes the loading indicator of [view] visible. */
public class LoadingRenderingMapper(
  private val view: ArticleContentView
) : Lambda<LoadingIndicatorRendering>(1),
    Function1<LoadingIndicatorRendering, LoadingIndicatorRendering> {
  public override fun invoke(loadingRendering: LoadingIndicatorRendering): LoadingIndicatorRendering {
    val builder: LoadingIndicatorRendering.Builder = loadingRendering.toBuilder()
    // The new state always has true as its first value and takes its second from view.a.e.d; the
    // builder's previous state is not used.
    builder.state({ LoadingIndicatorState(true, this@LoadingRenderingMapper.view.a.e.d) })
    return LoadingIndicatorRendering(builder)
  }
}
