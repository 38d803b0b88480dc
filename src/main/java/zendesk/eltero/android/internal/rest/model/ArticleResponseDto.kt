package zendesk.eltero.android.internal.rest.model

import com.squareup.moshi.JsonClass

/** The body of an article request: the article under "article". */
@JsonClass(generateAdapter = true)
data class ArticleResponseDto(
    val article: ArticleDto,
)
