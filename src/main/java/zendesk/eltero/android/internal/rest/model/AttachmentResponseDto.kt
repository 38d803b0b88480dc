package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass

/** The body of an attachments request: the list under "article_attachments", if any. */
@JsonClass(generateAdapter = true)
data class AttachmentResponseDto(
    val articleAttachments: List<AttachmentDto>?,
)
