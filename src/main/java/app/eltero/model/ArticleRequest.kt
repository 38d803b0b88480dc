package app.eltero.model

/** What an article is asked for in: the locale, as a language tag ("en-us"). */
data class ArticleRequest(
    val locale: String,
)
