package zi

/** The one AnalyticsPayload (app.navigation). */
typealias AnalyticsPayload = app.navigation.AnalyticsPayload

/** The one NavigationResult (app.navigation). */
typealias NavigationResult = app.navigation.NavigationResult
