package sidebar

import io.reactivex.functions.Action

/**
 * Lets an RxJava completion signal call the listener's onComplete.
 */
class ListenerCompleteAction(private val listener: SidebarRepo.SidebarListener) : Action {
    override fun run() {
        listener.onComplete()
    }
}
