package y3

/** Feature flags that the app reads through AppConfig.isFeatureEnabled. */
enum class FeatureFlag {
    Referee,
}
