package sidebar

import app.shop.util.CrashReporter

internal class SidebarErrorReporter(
    private val repo: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Always logs to the crash reporter, but notifies the listener at most once per new batch.
        CrashReporter.instance().logException(p1)
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onError()
        }
    }
}
