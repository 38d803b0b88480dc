package upload

import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto

/** A file of this device to upload: where it is, its name, size and MIME type. */
data class FileDto(val uri: String, val name: String, val size: Long, val mimeType: String)

data class SendFileMessageRequestDto(val author: AuthorDto, val metadata: MetadataDto, val file: FileDto)

/** The id the server gave the file message. */
data class SendFileMessageResponseDto(val messageId: String)
