package w4

/** The one ActivityAware (app.activity). */
typealias ActivityAware = app.activity.ActivityAware
