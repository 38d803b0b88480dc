package main

/** Opens the page the launch's instantDestination extra names, in the main screen. */
class InstantDestinationAction(private val context: LaunchActionContext) : LaunchAction(-50) {
    override fun invoke(): Boolean {
        val page = context.instantDestination ?: return false
        return context.instantNavigator?.open(page) ?: false
    }
}
