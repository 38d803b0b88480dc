/*
 * Runs the false branch of the permission result handling with the camera intent, so the composer
 * collects camera uploads and then completes.
 */
package app.conversation2

import runtimepermission.ComposerState

private suspend fun ConversationScreenCoordinator.requestImageCaptureTask(
  runtimePermissionRequester: ComposerState,
) =
  handlePermissionResult(runtimePermissionRequester, false, attachmentIntents.cameraIntent())
