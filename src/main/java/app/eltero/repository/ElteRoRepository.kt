/*
 * Loads help-center articles with their attachments for a locale, and reuses a cached copy only
 * when it matches the requested locale. Otherwise it fetches the article and its attachments from
 * the API at the same time, maps them into ArticleDetails, caches that result and returns it. Both
 * calls return Result and catch Exception, so ordinary errors arrive as failed Results, not as
 * thrown exceptions. HTTP 404 and 401 responses become article-specific exceptions, and other
 * errors pass through unchanged.
 */
package app.eltero.repository

import app.eltero.model.ArticleAttachment
import app.eltero.model.ArticleDetails
import app.eltero.model.ArticleRequest
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import zendesk.guidekit.android.exception.ArticleNotFoundException
import zendesk.guidekit.android.exception.RestrictedArticleException
import zendesk.guidekit.android.internal.rest.HelpCenterApi

class ElteRoRepository(
    private val helpCenterApi: HelpCenterApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val articleInMemoryDataSource: ArticleInMemoryDataSource,
) {

    suspend fun fetchArticle(
        id: Long,
        request: ArticleRequest,
    ): Result<ArticleDetails> = supervisorScope {
        // A cached article is only reused when it was loaded for the requested locale.
        val cachedAndValidArticle = articleInMemoryDataSource.getArticle(id)
            ?.takeIf { request.locale == it.locale }
        if (cachedAndValidArticle != null) {
            Result.success(cachedAndValidArticle)
        } else {
            try {
                // Both requests run concurrently under supervisorScope, so a failing child does
                // not cancel the scope; its exception is rethrown at await and handled by the
                // catch blocks below.
                val articleV1Deferred = async { helpCenterApi.getArticle(request.locale, id) }
                val attachmentV1Deferred =
                    async { helpCenterApi.getAttachments(request.locale, id, 100) }
                val articleV1Dto = articleV1Deferred.await()
                val attachmentV1Dto = attachmentV1Deferred.await()
                // Missing attachment fields become empty strings and a null attachment list
                // becomes an empty list, so the mapped attachments carry no null names, types or
                // URLs.
                withContext(ioDispatcher) {
                    ArticleDetails(
                        id = articleV1Dto.article.id,
                        locale = articleV1Dto.article.locale,
                        body = articleV1Dto.article.body,
                        draft = articleV1Dto.article.draft,
                        title = articleV1Dto.article.title,
                        attachments = attachmentV1Dto.articleAttachments?.map { attachment ->
                            ArticleAttachment(
                                id = attachment.id,
                                size = attachment.size,
                                fileName = attachment.fileName ?: "",
                                contentType = attachment.contentType ?: "",
                                contentUrl = attachment.contentUrl ?: ""
                            )
                        } ?: emptyList()
                    )
                }.also {
                    // Only successful fetches are cached, so a later call with the same id and
                    // locale skips the network.
                    articleInMemoryDataSource.saveArticle(it)
                }.let { success(it) }
            } catch (httpException: HttpException) {
                when (httpException.code()) {
                    // For example, a 404 for id 42 yields a failed Result holding
                    // ArticleNotFoundException naming id 42 and the locale, not the raw
                    // HttpException.
                    HTTP_NOT_FOUND -> failure(ArticleNotFoundException("Article with ID: $id and locale ${request.locale} was not found"))
                    HTTP_UNAUTHORIZED -> failure(
                        RestrictedArticleException("Article with ID: $id and locale ${request.locale} is restricted to authorised users")
                    )

                    else -> failure(httpException)
                }
            } catch (exception: Exception) {
                failure(exception)
            }
        }
    }

    suspend fun sendArticleStatsView(
        id: Long,
        request: ArticleRequest,
    ): Result<Unit> {
        return try {
            // The view is reported under the fixed label mobile_sdk, and the response is not
            // inspected.
            helpCenterApi.sendArticleStatsView(
                articleId = id,
                locale = request.locale,
                "mobile_sdk",
            )
            success(Unit)
        } catch (expection: Exception) {
            failure(expection)
        }
    }

    companion object {

        private const val HTTP_NOT_FOUND = 404

        private const val HTTP_UNAUTHORIZED = 401
    }
}
