/*
 * Passes the resolved referee toggle value straight to the listener.
 */
package sidebar

internal class RefereeToggleSuccess(private val listener: SidebarRepo.RefereeToggleListener) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        listener.onRefereeToggle(p1)
    }
}
