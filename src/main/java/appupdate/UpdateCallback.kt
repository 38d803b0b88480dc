package appupdate

/** What the update dialogs start when the update is got in the app: the [apputil.DownloadController]. */
typealias UpdateCallback = apputil.DownloadController
