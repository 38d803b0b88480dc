/*
 * Sealed set of payloads handed to dialog click listeners: each variant carries the callbacks and
 * display data one dialog needs, and each listener casts to the variant it expects.
 */
package dialog

sealed class DialogAction {
    /**
     * The only variant with both callbacks; DialogTargetClickListener and NextClickListener cast
     * to it.
     */
    class FullDialogAction(
        val onInterrupt: () -> Unit,
        val onNext: () -> Unit,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : DialogAction()

    class InterruptDialogAction(
        val limitWeightKilo: String,
        val onInterrupt: () -> Unit
    ) : DialogAction()

    class NextDialogAction(
        val onNext: () -> Unit,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : DialogAction()

    /** Runs [block] when its dialog's button is clicked (SwitchDialogClickListener's kinds other than 0). */
    class Callback(val block: () -> Unit) : DialogAction()
}
