package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/** A help-centre article as the help-centre API sends it; read by [ArticleDtoJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class ArticleDto(
    val authorId: Long?,
    val commentsDisabled: Boolean?,
    val createdAt: LocalDateTime?,
    val htmlUrl: String?,
    val labelNames: List<String>?,
    val sectionId: Long?,
    val sourceLocale: String?,
    val updatedAt: LocalDateTime?,
    val voteCount: Int?,
    val voteSum: Int?,
    val body: String?,
    val draft: Boolean?,
    val id: Long,
    val locale: String,
    val name: String?,
    val outdated: Boolean?,
    val position: Int?,
    val promoted: Boolean?,
    val title: String?,
    val url: String?,
)
