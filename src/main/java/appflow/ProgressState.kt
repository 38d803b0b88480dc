package appflow

/** Whether a flow that shows the app's progress is running. */
object ProgressState {
    @JvmField
    var active = false
}
