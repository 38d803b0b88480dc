package zendesk.guidekit.android.exception

/** The help centre has no article with the requested id in the requested locale (HTTP 404). */
class ArticleNotFoundException(message: String) : Exception(message)
