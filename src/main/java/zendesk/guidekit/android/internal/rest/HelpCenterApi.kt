/*
 * Declares three Retrofit suspend calls to the help centre: fetch an article for a locale, fetch
 * its attachments, and record a view of the article. Each call suspends until the response
 * arrives, and a non-2xx status surfaces as an exception. sendArticleStatsView takes articleId
 * before locale, the reverse order of the other two calls.
 */
package zendesk.guidekit.android.internal.rest

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import zendesk.eltero.android.internal.rest.model.ArticleResponseDto
import zendesk.eltero.android.internal.rest.model.AttachmentResponseDto

/** The help-centre REST calls, relative to the help-centre base URL. */
interface HelpCenterApi {

    @GET("api/v2/help_center/{locale}/articles/{article_id}.json")
    suspend fun getArticle(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long,
    ): ArticleResponseDto

    /**
     * perPage caps how many attachments one response carries; the call requests only the first
     * page.
     */
    @GET("api/v2/help_center/{locale}/articles/{article_id}/attachments.json")
    suspend fun getAttachments(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long,
        @Query("per_page") perPage: Int,
    ): AttachmentResponseDto

    /** Counts one view of the article from the given channel. */
    @POST("api/v2/help_center/{locale}/articles/{article_id}/stats/view.json")
    suspend fun sendArticleStatsView(
        @Path("article_id") articleId: Long,
        @Path("locale") locale: String,
        @Query("channel") channel: String,
    )
}
