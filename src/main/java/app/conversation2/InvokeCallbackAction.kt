/*
 * Zero-argument callback that forwards to the image viewer coordinator's onBackButtonClicked.
 */
package app.conversation2

internal class InvokeCallbackAction(private val store: ImageViewerCoordinator) : () -> Unit {

    override fun invoke() {
        store.onBackButtonClicked()
    }

}
