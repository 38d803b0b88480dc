/*
 * One attachment card's data; the adapter shows its title, type and byte size.
 */
package article.attachment.carousel

data class ArticleAttachmentItem(
    val id: Long,
    val title: String,
    val type: String,
    val size: Long,
    val contentUrl: String,
)
