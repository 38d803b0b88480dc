/*
 * Converts attachment models into carousel items, dropping any whose content URL is empty and
 * taking each item's type from its file name or, failing that, from its content type.
 */
package app.attachments

import android.webkit.MimeTypeMap
import app.eltero.model.ArticleAttachment
import article.attachment.carousel.ArticleAttachmentItem

fun List<ArticleAttachment>.toAttachments(): List<ArticleAttachmentItem> = filter { it.contentUrl.isNotEmpty() }
    .map {
        val attachmentType = getFileExtension(it.fileName, it.contentType)
        ArticleAttachmentItem(
            id = it.id,
            title = it.fileName,
            type = attachmentType,
            size = it.size ?: 0L,
            contentUrl = it.contentUrl,
        )
    }

// Uses the extension of the file name when it has one, otherwise the extension known for the content type.
private fun getFileExtension(fileName: String, contentType: String): String =
    if (hasExtension(fileName)) {
        fileName.substringAfterLast('.', "")
    } else {
        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType).orEmpty()
    }

/**
 * True only when a dot exists and is neither first nor last: "a.pdf" passes, while ".env" and
 * "notes." do not, so both fall back to the content type.
 */
private fun hasExtension(fileName: String): Boolean {
    val dotIndex = fileName.lastIndexOf('.')
    return dotIndex != -1 && dotIndex != 0 && dotIndex != fileName.length - 1
}
