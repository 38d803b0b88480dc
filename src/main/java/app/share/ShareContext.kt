package app.share

/** The one ShareContext (wn.ShareHelper). */
typealias ShareContext = wn.ShareHelper.ShareContext
