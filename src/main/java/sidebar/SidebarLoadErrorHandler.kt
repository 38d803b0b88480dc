package sidebar

import android.util.Log
import logging.CrashReporter

internal class SidebarLoadErrorHandler(
    private val repo: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  ${p1.message}", p1)
        CrashReporter.getInstance().logException(p1)
        // Notifies when nothing was loaded or when sections were counted since the last notice, so
        // one batch triggers at most one onError.
        if (repo.loadedCount == 0 || repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            listener.onError()
        }
    }
}
