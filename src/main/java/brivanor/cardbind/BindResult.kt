package brivanor.cardbind

/** The forgotten-card bind's outcome: how many of the selected cards were bound and how many not. */
data class BindResult(val successCount: Int, val failCount: Int)
