/*
 * Reads and writes ArticleResponseDto as an object with a single "article" key, passing the nested
 * object to whatever ArticleDto adapter the given Moshi provides. The key is required. A null
 * value fails with unexpectedNull, and an object without the key fails with missingProperty once
 * endObject has run.
 */
package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleAdapter: JsonAdapter<ArticleDto> = moshi.adapter(ArticleDto::class.java,
      emptySet(), "article")

  /**
   * 40 is 21 characters of prefix, 18 for "ArticleResponseDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArticleResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleResponseDto {
    var article: ArticleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key is dropped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
            "article", reader)
        else -> Unit
      }
    }
    reader.endObject()
    return ArticleResponseDto(
        article = article ?: throw Util.missingProperty("article", "article", reader),
    )
  }

  /**
   * A null top-level value is rejected; otherwise the one key is written and the nested article
   * goes through the delegate adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
