package app.navigation

/** One analytics event of the multi-layer side menu. */
data class AnalyticsPayload(
    val category: String,
    val action: String?,
    val label: String?,
    val value: String?,
)
