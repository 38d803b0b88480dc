/*
 * Converts AttachmentDto to and from a JSON object with snake_case keys, sharing one delegate
 * adapter per value type across the properties. fromJson stores recognised keys in local nullable
 * variables and builds the DTO after endObject, so the input order does not matter and a later
 * duplicate key wins. article_id and id are required and are read through a non-null Long adapter.
 * size uses a separate boxed Long adapter and may be null, as may every String, date and Boolean
 * property.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

public class AttachmentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttachmentDto>() {
  /**
   * Order matters here. selectName returns the index in this list, and the fromJson branches 0 to
   * 11 are bound to these positions; for example, "content_url" at index 2 goes to contentUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article_id", "content_type",
      "content_url", "created_at", "display_file_name", "file_name", "relative_path", "updated_at",
      "id", "inline", "size", "url")

  /**
   * Declared non-null, and serves both article_id and id, the two required properties.
   */
  private val articleIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "articleId")

  /**
   * Nullable String adapter that is also reused for content_url, display_file_name, file_name,
   * relative_path and url.
   */
  private val contentTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  /**
   * The Moshi passed in must be able to provide a LocalDateTime adapter. This one is used for
   * created_at and updated_at.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val inlineAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inline")

  /**
   * Kept apart from articleIdAdapter because size is optional and must accept a JSON null.
   */
  private val sizeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "size")

  /**
   * 35 is 21 characters of prefix, 13 for "AttachmentDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AttachmentDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AttachmentDto {
    var articleId: Long? = null
    var contentType: String? = null
    var contentUrl: String? = null
    var createdAt: LocalDateTime? = null
    var displayFileName: String? = null
    var fileName: String? = null
    var relativePath: String? = null
    var updatedAt: LocalDateTime? = null
    var id: Long? = null
    var inline: Boolean? = null
    var size: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped along with their values, nested content included.
          reader.skipValue()
        }
        // The property name and the JSON name differ here, so the error reports both "articleId"
        // and "article_id" along with the reader path.
        0 -> articleId = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "article_id", reader)
        1 -> contentType = contentTypeAdapter.fromJson(reader)
        2 -> contentUrl = contentTypeAdapter.fromJson(reader)
        3 -> createdAt = createdAtAdapter.fromJson(reader)
        4 -> displayFileName = contentTypeAdapter.fromJson(reader)
        5 -> fileName = contentTypeAdapter.fromJson(reader)
        6 -> relativePath = contentTypeAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        8 -> id = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> inline = inlineAdapter.fromJson(reader)
        10 -> size = sizeAdapter.fromJson(reader)
        11 -> url = contentTypeAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // If article_id or id never appeared, missingProperty is thrown here. The ten optional
    // properties stay null when absent.
    return AttachmentDto(
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        contentType = contentType,
        contentUrl = contentUrl,
        createdAt = createdAt,
        displayFileName = displayFileName,
        fileName = fileName,
        relativePath = relativePath,
        updatedAt = updatedAt,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inline = inline,
        size = size,
        url = url,
    )
  }

  /**
   * A null top-level value throws. Otherwise all twelve keys are written in options order, and the
   * delegates receive optional nulls as well.
   */
  override fun toJson(writer: JsonWriter, value_: AttachmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    articleIdAdapter.toJson(writer, value_.articleId)
    writer.name("content_type")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("content_url")
    contentTypeAdapter.toJson(writer, value_.contentUrl)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("display_file_name")
    contentTypeAdapter.toJson(writer, value_.displayFileName)
    writer.name("file_name")
    contentTypeAdapter.toJson(writer, value_.fileName)
    writer.name("relative_path")
    contentTypeAdapter.toJson(writer, value_.relativePath)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value_.updatedAt)
    writer.name("id")
    articleIdAdapter.toJson(writer, value_.id)
    writer.name("inline")
    inlineAdapter.toJson(writer, value_.inline)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("url")
    contentTypeAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
