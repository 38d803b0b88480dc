package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/** One attachment of a help-centre article; read by [AttachmentDtoJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class AttachmentDto(
    val articleId: Long,
    val contentType: String?,
    val contentUrl: String?,
    val createdAt: LocalDateTime?,
    val displayFileName: String?,
    val fileName: String?,
    val relativePath: String?,
    val updatedAt: LocalDateTime?,
    val id: Long,
    val inline: Boolean?,
    val size: Long?,
    val url: String?,
)
