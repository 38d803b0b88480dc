/*
 * Coordinates the conversation screen, turning runtime permission results into view model actions
 * and attachment uploads. requestRuntimePermissions collects permission state lists and picks a
 * gallery intent, a camera intent or no intent by the first requested permission.
 * onPermissionStatesChanged folds the list into one flag and passes it to handlePermissionResult,
 * which dispatches an action and, on the false path, uploads attachments and completes the
 * composer. observeEvents starts screen event handling in coroutineScope and then collects the
 * view model's events.
 */
package app.conversation2

import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import messaging.AttachmentIntents
import messaging.LinkOpener
import feature.flags.FeatureFlags
import runtimepermission.ComposerState
import runtimepermission.RuntimePermissionState
import ui.state.StateUpdater

class ConversationScreenCoordinator(
  val conversationScreenRenderer: StateUpdater<ConversationScreenRendering>,
  val onBackButtonClicked: (message: String?) -> Unit,
  val onDeniedPermissionActionClicked: () -> Unit,
  val onAttachMenuItemClicked: (menuItemId: Int) -> Unit,
  val uriHandler: LinkOpener,
  val attachmentIntents: AttachmentIntents,
  val coroutineScope: LifecycleCoroutineScope,
  val conversationTypingEvents: ConversationTypingEvents,
  val conversationScreenViewModel: ConversationScreenViewModel,
  val featureFlagManager: FeatureFlags,
  val onCopyTextAction: (String) -> Unit,
) {
  val uiLoader = ViewModelCreator(this)
  internal val scrollState = ReplyActionFactory
  internal val inputState = FailedMessageRetryFactory
  val errorState = ViewModelActionFactory()
  internal val sendState = FormStateFactory
  internal val menuState = ViewModelFactory.instance
  val dialogState = ComposerTextFactory
  val tooltipHandler = FormFieldHandlerFactory(this)
  internal val mediaHandler = TypingActionFactory(this)
  internal val pendingIntents = RetryConnectionCallback(this)
  internal val keyboardState = CacheEntryFactory
  val cameraHandler = DispatchSecondActionLambda(this)
  val galleryHandler = ActionHandler(this)
  val toolbarHandler = SendPostbackLambda(this)
  val resultHandler = DispatchFirstActionLambda(this)
  suspend fun handlePermissionResult(
    composerState: ComposerState,
    isGranted: Boolean,
    intent: Intent?,
  ) {
    // A true flag only dispatches MarkAllRead; a false flag dispatches RetryConnection and then
    // deals with attachments.
    if (isGranted) {
      conversationScreenViewModel.dispatchAction(ConversationAction.MarkAllRead)
    } else {
      conversationScreenViewModel.dispatchAction(ConversationAction.RetryConnection)
      if (intent != null) {
        composerState.attachmentUploads(intent).collect { uploadResults ->
          coroutineScope.launch { dispatchUploadFiles(uploadResults, this@ConversationScreenCoordinator) }
          composerState.complete()
        }
      } else {
        // With no intent there is nothing to upload, so the composer is completed straight away.
        composerState.complete()
      }
    }
  }
  suspend fun onPermissionStatesChanged(
    runtimePermissionStates: List<RuntimePermissionState>,
    composerState: ComposerState,
    intent: Intent?,
  ) {
    // Starting at false means an empty list, or one whose first entry is the notification
    // permission, passes false on.
    var isGranted = false
    for (permissionState in runtimePermissionStates) {
      // The notification permission ends the search with a false result.
      if (permissionState.name == "android.permission.POST_NOTIFICATIONS") {
        // The break keeps whatever value earlier entries set, not always false.
        break
      }
      // True when an entry is not granted or is permanently denied, and the first such entry stops
      // the loop; for [granted, denied] the first pass gives false, the second gives true and
      // breaks.
      isGranted = !permissionState.isGranted || permissionState.isPermanentlyDenied

      if (isGranted) break
    }
    handlePermissionResult(composerState, isGranted, intent)
  }
  fun requestRuntimePermissions(runtimePermission: ComposerState, requestedPermissions: List<String>) {
    coroutineScope.launch {
      // Each emission is matched by the first requested name, so requestedPermissions must not be
      // empty or the index throws.
      runtimePermission.runtimePermissionRequests(requestedPermissions).collect { runtimePermissionStates ->
        when (runtimePermissionStates.firstOrNull { runtimePermissionState ->
          runtimePermissionState.name == requestedPermissions[0]
        }?.name) {
          "android.permission.READ_EXTERNAL_STORAGE" -> {
            // The gallery intent is the upload source when this path reaches its false branch.
            onPermissionStatesChanged(
              runtimePermissionStates,
              runtimePermission,
              attachmentIntents.galleryIntent()
            )
          }

          "android.permission.CAMERA" -> {
            // The camera intent is the upload source here in the same way.
            onPermissionStatesChanged(
              runtimePermissionStates,
              runtimePermission,
              attachmentIntents.cameraIntent()
            )
          }

          "android.permission.POST_NOTIFICATIONS" -> {
            // No attachment goes with this permission, so a false flag just completes the
            // composer.
            onPermissionStatesChanged(runtimePermissionStates, runtimePermission, null)
          }

          else -> Unit
        }
      }
    }
  }
  suspend fun observeEvents(conversationScreenViewModel: ConversationScreenViewModel) {
    // Screen events run in their own coroutine, so the collect below is not blocked by them.
    coroutineScope.launch { screenEventsCoroutine(conversationScreenViewModel, this@ConversationScreenCoordinator) }
    // This collect suspends the caller for as long as the events flow keeps emitting.
    conversationScreenViewModel.events.collect(ConversationStateCollector(this, conversationScreenViewModel))
  }
}
