package app.eltero.model

/** One attachment of an article; an empty content URL means there is nothing to show. */
data class ArticleAttachment(
    val id: Long,
    val size: Long?,
    val fileName: String,
    val contentType: String,
    val contentUrl: String,
)
