package app.activity.handlers

/** The one GuidProvider (app). */
typealias GuidProvider = app.GuidProvider
