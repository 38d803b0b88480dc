package app.conversation2

import loadingindicator.LoadingIndicatorRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

private class LoadingRenderingMapper(private val view: ConversationScreenView) :
  (LoadingIndicatorRendering) -> LoadingIndicatorRendering {
  override fun invoke(loadingRendering: LoadingIndicatorRendering): LoadingIndicatorRendering {
    val loadingStatus = view.a.x.u
    val builder = loadingRendering.toBuilder()
    // The indicator is visible only while the status is LOADING and hidden for every other status.
    // copy keeps all other state fields.
    builder.state { state ->
      state.copy(
        isVisible = loadingStatus == RequestStatus.LOADING,
        backgroundColor = view.a.x.a.a
      )
    }
    return LoadingIndicatorRendering(builder)
  }
}
