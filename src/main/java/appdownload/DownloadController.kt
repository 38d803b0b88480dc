package appdownload

/** The update dialogs' and settings' name for [apputil.DownloadController]: the same download. */
typealias DownloadController = apputil.DownloadController
