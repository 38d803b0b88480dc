/*
 * Converts between ArticleDto and a JSON object whose keys are snake_case forms of the property
 * names. The constructor asks the given Moshi for one delegate adapter per distinct value type,
 * and both fromJson and toJson send every property through those shared delegates, so one String
 * adapter serves eight properties. Reading collects each recognised key into a local nullable
 * variable and builds the DTO only after the closing brace, so the key order in the input does not
 * matter. Only id and locale are required, and every other property may be absent or null.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

public class ArticleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleDto>() {
  /**
   * Names are matched by position. selectName returns the index of a key in this list, and the
   * when branches in fromJson are keyed to those indices, so inserting or reordering a name here
   * shifts every later field unless the branches are renumbered too. For example, "section_id" is
   * index 5 and lands in sectionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "comments_disabled",
      "created_at", "html_url", "label_names", "section_id", "source_locale", "updated_at",
      "vote_count", "vote_sum", "body", "draft", "id", "locale", "name", "outdated", "position",
      "promoted", "title", "url")

  /**
   * Uses the boxed Long type, so a JSON null yields null instead of failing; the same adapter also
   * reads and writes section_id.
   */
  private val authorIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "authorId")

  private val commentsDisabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commentsDisabled")

  /**
   * Moshi has no built-in adapter for LocalDateTime, so the Moshi passed in must already be able
   * to supply one. It is shared by created_at and updated_at.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val htmlUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "htmlUrl")

  /**
   * Built with Types.newParameterizedType so that Moshi resolves a list adapter whose element type
   * is String.
   */
  private val labelNamesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labelNames")

  /**
   * Boxed Int adapter reused for vote_count, vote_sum and position.
   */
  private val voteCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "voteCount")

  /**
   * Declared non-null because id is one of the two required properties.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val localeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  /**
   * The capacity of 32 is exactly the length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 10 for "ArticleDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ArticleDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleDto {
    // Every slot starts as null, so after the loop a key that never appeared can be told apart
    // from one that was read.
    var authorId: Long? = null
    var commentsDisabled: Boolean? = null
    var createdAt: LocalDateTime? = null
    var htmlUrl: String? = null
    var labelNames: List<String>? = null
    var sectionId: Long? = null
    var sourceLocale: String? = null
    var updatedAt: LocalDateTime? = null
    var voteCount: Int? = null
    var voteSum: Int? = null
    var body: String? = null
    var draft: Boolean? = null
    var id: Long? = null
    var locale: String? = null
    var name: String? = null
    var outdated: Boolean? = null
    var position: Int? = null
    var promoted: Boolean? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // A result of -1 means the key is not in options. Both the name and its whole value,
          // including any nested object or array, are skipped, so unknown fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> commentsDisabled = commentsDisabledAdapter.fromJson(reader)
        2 -> createdAt = createdAtAdapter.fromJson(reader)
        3 -> htmlUrl = htmlUrlAdapter.fromJson(reader)
        4 -> labelNames = labelNamesAdapter.fromJson(reader)
        5 -> sectionId = authorIdAdapter.fromJson(reader)
        6 -> sourceLocale = htmlUrlAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        8 -> voteCount = voteCountAdapter.fromJson(reader)
        9 -> voteSum = voteCountAdapter.fromJson(reader)
        10 -> body = htmlUrlAdapter.fromJson(reader)
        11 -> draft = commentsDisabledAdapter.fromJson(reader)
        // An id that is present but decodes to null fails at once. unexpectedNull reports the
        // property name, the JSON name and the reader's path.
        12 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        13 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        14 -> name = htmlUrlAdapter.fromJson(reader)
        15 -> outdated = commentsDisabledAdapter.fromJson(reader)
        16 -> position = voteCountAdapter.fromJson(reader)
        17 -> promoted = commentsDisabledAdapter.fromJson(reader)
        18 -> title = htmlUrlAdapter.fromJson(reader)
        19 -> url = htmlUrlAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // This runs after endObject. A required field that never appeared is reported by
    // missingProperty, while optional fields pass through as null.
    return ArticleDto(
        authorId = authorId,
        commentsDisabled = commentsDisabled,
        createdAt = createdAt,
        htmlUrl = htmlUrl,
        labelNames = labelNames,
        sectionId = sectionId,
        sourceLocale = sourceLocale,
        updatedAt = updatedAt,
        voteCount = voteCount,
        voteSum = voteSum,
        body = body,
        draft = draft,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name,
        outdated = outdated,
        position = position,
        promoted = promoted,
        title = title,
        url = url,
    )
  }

  /**
   * A null top-level value is refused rather than written as a JSON null, and callers who need
   * that must wrap the adapter with nullSafe(). All twenty properties are then written in the same
   * order as options, with null optional values handed to their delegate adapters as well.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_id")
    authorIdAdapter.toJson(writer, value_.authorId)
    writer.name("comments_disabled")
    commentsDisabledAdapter.toJson(writer, value_.commentsDisabled)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("html_url")
    htmlUrlAdapter.toJson(writer, value_.htmlUrl)
    writer.name("label_names")
    labelNamesAdapter.toJson(writer, value_.labelNames)
    writer.name("section_id")
    authorIdAdapter.toJson(writer, value_.sectionId)
    writer.name("source_locale")
    htmlUrlAdapter.toJson(writer, value_.sourceLocale)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value_.updatedAt)
    writer.name("vote_count")
    voteCountAdapter.toJson(writer, value_.voteCount)
    writer.name("vote_sum")
    voteCountAdapter.toJson(writer, value_.voteSum)
    writer.name("body")
    htmlUrlAdapter.toJson(writer, value_.body)
    writer.name("draft")
    commentsDisabledAdapter.toJson(writer, value_.draft)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("locale")
    localeAdapter.toJson(writer, value_.locale)
    writer.name("name")
    htmlUrlAdapter.toJson(writer, value_.name)
    writer.name("outdated")
    commentsDisabledAdapter.toJson(writer, value_.outdated)
    writer.name("position")
    voteCountAdapter.toJson(writer, value_.position)
    writer.name("promoted")
    commentsDisabledAdapter.toJson(writer, value_.promoted)
    writer.name("title")
    htmlUrlAdapter.toJson(writer, value_.title)
    writer.name("url")
    htmlUrlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
