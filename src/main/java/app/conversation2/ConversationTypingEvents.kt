/*
 * Tracks whether a typing job is running and, when typing stops, sends a TYPING_STOP activity for
 * a conversation through the view model before cancelling that job.
 */
package app.conversation2

import androidx.lifecycle.LifecycleCoroutineScope
import lorlavex.model.ActivityData
import lifecycle.ProcessLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConversationTypingEvents(
  val processLifecycleEventObserver: ProcessLifecycleObserver,
  val conversationScreenViewModel: ConversationScreenViewModel,
  val lifecycleScope: LifecycleCoroutineScope,
  val sdkCoroutineScope: CoroutineScope,
) {

  var typingJob: Job? = null

  val isTyping: Boolean
    get() = typingJob?.isActive == true

  fun sendTypingStopEvent(conversationId: String) {
    sdkCoroutineScope.launch {
      conversationScreenViewModel.dispatchAction(
        ConversationAction.SendActivityData(
          ActivityData.TYPING_STOP,
          conversationId
        )
      )
    }
    // The cancel runs right after launch, without waiting for the dispatch in the other scope.
    typingJob?.cancel()
  }
}
