package oj

/** Takes over a download that the page starts. */
fun interface DownloadHandler {
    fun onDownload(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long)
}
