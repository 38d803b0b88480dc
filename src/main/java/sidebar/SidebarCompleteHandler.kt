/*
 * Calls onError when sections were counted since the last notice, then sets notifiedCount to
 * loadedCount, so a repeat call does nothing.
 */
package sidebar

internal class SidebarCompleteHandler(
    private val repo: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onError()
        }
    }
}
