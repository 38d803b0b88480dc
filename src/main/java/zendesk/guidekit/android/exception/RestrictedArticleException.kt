package zendesk.guidekit.android.exception

/** The article is only shown to signed-in users (HTTP 401). */
class RestrictedArticleException(message: String) : Exception(message)
