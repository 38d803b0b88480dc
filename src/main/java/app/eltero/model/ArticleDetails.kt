package app.eltero.model

/** A help-centre article with its attachments, in the locale it was loaded for. */
data class ArticleDetails(
    val id: Long,
    val locale: String,
    val body: String?,
    val draft: Boolean?,
    val title: String?,
    val attachments: List<ArticleAttachment>,
)
