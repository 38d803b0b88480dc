/*
 * Sends a stream error to the crash reporter, then calls onError only if sections were counted
 * since the last notice, and syncs notifiedCount.
 */
package sidebar

import logging.CrashReporter

internal class SidebarErrorReporter(
    private val repo: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        CrashReporter.getInstance().logException(p1)
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onError()
        }
    }
}
