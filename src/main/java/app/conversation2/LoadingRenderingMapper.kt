/*
 * Updates a loading indicator rendering from the conversation view's current screen state, showing
 * it only while loading and tinting it with the theme's primary color.
 */
package app.conversation2

import loadingindicator.LoadingIndicatorRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

private class LoadingRenderingMapper(private val view: ConversationScreenView) :
  (LoadingIndicatorRendering) -> LoadingIndicatorRendering {
  override fun invoke(loadingRendering: LoadingIndicatorRendering): LoadingIndicatorRendering {
    val loadingStatus = view.rendering.screenState.status
    val builder = loadingRendering.toBuilder()
    builder.update { state ->
      state.copy(
        showLoadingIndicator = loadingStatus == RequestStatus.LOADING,
        indicatorColor = view.rendering.screenState.messagingTheme.primaryColor
      )
    }
    // A new rendering is built from the updated builder, leaving the one passed in as it was.
    return LoadingIndicatorRendering(builder)
  }
}
