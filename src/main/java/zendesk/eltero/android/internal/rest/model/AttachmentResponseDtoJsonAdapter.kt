/*
 * Maps AttachmentResponseDto to a JSON object that holds an "article_attachments" array. Each
 * element goes through the AttachmentDto adapter that Moshi resolves for the parameterized List
 * type. Nothing is required: an absent key and a JSON null both leave the list null, so an empty
 * object yields an AttachmentResponseDto with a null list.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AttachmentResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttachmentResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_attachments")

  /**
   * The element adapter comes from Moshi, so each attachment keeps the required article_id and id
   * checks of the AttachmentDto adapter.
   */
  private val articleAttachmentsAdapter: JsonAdapter<List<AttachmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java),
      emptySet(), "articleAttachments")

  /**
   * 43 is 21 characters of prefix, 21 for "AttachmentResponseDto" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AttachmentResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AttachmentResponseDto {
    var articleAttachments: List<AttachmentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than article_attachments are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> articleAttachments = articleAttachmentsAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return AttachmentResponseDto(
        articleAttachments = articleAttachments,
    )
  }

  /**
   * Only a null top-level value throws here. A null list is passed on to the list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AttachmentResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_attachments")
    articleAttachmentsAdapter.toJson(writer, value_.articleAttachments)
    writer.endObject()
  }
}
