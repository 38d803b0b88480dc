/*
 * Sends the messaging server's v2 REST calls through the Retrofit interface UserApi, whose methods
 * fill the path, header, query and body from their arguments. Callers pass the authorization value
 * and the ids on each call, and uploadFile also adds appId from the constructor. uploadFile is the
 * one method that does work before calling out: it reads the whole file through the
 * ContentResolver, turns the request into JSON with Moshi, and sends the two as one multipart
 * request. appUserId is mutable state that stays empty until a caller assigns it.
 */
package rest

import android.content.ContentResolver
import android.net.Uri
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import upload.SendFileMessageRequestDto
import upload.SendFileMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.ClientDto
import zendesk.conversationkit.android.internal.rest.model.ConversationResponseDto
import zendesk.conversationkit.android.internal.rest.model.ConversationsResponseDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.MessageListResponseDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody

/**
 * The messaging server's REST calls for one app: api holds them, appUserId is the signed-in user
 * they act for, and uploadFile sends a file of this device as a file message.
 */
class UserRestClient(
    val appId: String,
    val api: UserApi,
    private val moshi: Moshi,
    private val contentResolver: ContentResolver,
) {
    /**
     * Holds whatever user id a caller last assigned; until then it is an empty string.
     */
    var appUserId: String = ""

    /**
     * Suspends on the network call, so it must run in a coroutine. The whole file is read before
     * sending, so memory use grows with the file: a 20 MB video takes about 20 MB of heap. A
     * failure to open or read the file, or a failed HTTP call, ends the call with an exception
     * instead of a result.
     */
    suspend fun uploadFile(
        authorization: String,
        conversationId: String,
        request: SendFileMessageRequestDto,
    ): SendFileMessageResponseDto {
        // Media type of the message part, which carries the request itself as JSON.
        val json = "application/json".toMediaType()
        // openInputStream can return null when a provider has no stream, and the !! turns that
        // into a NullPointerException. use closes the stream even when reading throws.
        val bytes = contentResolver.openInputStream(Uri.parse(request.file.uri))!!.use { it.readBytes() }
        // The JSON part goes out under the name message, taken from UserApi's @Part annotation.
        // The file part is named source here and carries the file's own name and a media type
        // parsed from its mimeType; that parsing throws if the string is not a valid type.
        return api.uploadFile(
            authorization,
            appId,
            conversationId,
            moshi.adapter(SendFileMessageRequestDto::class.java).toJson(request).toRequestBody(json),
            MultipartBody.Part.createFormData("source", request.file.name, bytes.toRequestBody(request.file.mimeType.toMediaType())),
        )
    }

    interface UserApi {
        @POST("v2/apps/{appId}/login")
        suspend fun loginAppUser(@Path("appId") appId: String, @Header("Authorization") authorization: String, @Body body: LoginRequestBody): AppUserResponseDto

        /**
         * The only call here sent without an Authorization header: it creates a user from the
         * client description alone.
         */
        @POST("v2/apps/{appId}/appusers")
        suspend fun createAppUser(@Path("appId") appId: String, @Body client: ClientDto): AppUserResponseDto

        @GET("v2/apps/{appId}/appusers/{appUserId}")
        suspend fun getAppUser(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String): AppUserResponseDto

        /**
         * Returns the raw ResponseBody, so no DTO is decoded; updatePushToken, sendPostbackAction
         * and sendActivityData do the same.
         */
        @PUT("v2/apps/{appId}/appusers/{appUserId}")
        suspend fun updateAppUserLocale(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Body body: UpdateAppUserLocaleDto): ResponseBody

        @PUT("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
        suspend fun updatePushToken(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Path("clientId") clientId: String, @Body body: UpdatePushTokenDto): ResponseBody

        @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
        suspend fun createConversation(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Body body: CreateConversationRequestDto): ConversationResponseDto

        @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
        suspend fun getConversations(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Query("limit") limit: Int): ConversationsResponseDto

        @GET("v2/apps/{appId}/conversations/{conversationId}")
        suspend fun getConversation(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String): ConversationResponseDto

        @PUT("v2/apps/{appId}/conversations/{conversationId}")
        suspend fun updateConversation(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: UpdateConversationRequestDto): ConversationResponseDto

        /**
         * before goes out through Retrofit's default toString conversion, so 12.5 becomes
         * before=12.5 and 1700000000.0 becomes before=1.7E9.
         */
        @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
        suspend fun getMessages(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Query("before") before: Double): MessageListResponseDto

        @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
        suspend fun sendMessage(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: SendMessageRequestDto): SendMessageResponseDto

        @Multipart
        @POST("v2/apps/{appId}/conversations/{conversationId}/files")
        suspend fun uploadFile(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Part("message") message: RequestBody, @Part source: MultipartBody.Part): SendFileMessageResponseDto

        @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
        suspend fun sendPostbackAction(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: SendPostbackRequestDto): ResponseBody

        @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
        suspend fun sendActivityData(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: ActivityDataRequestDto): ResponseBody

        @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
        suspend fun proactiveMessageReferral(@Header("Authorization") authorization: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: ProactiveMessageReferralDto): ConversationResponseDto
    }
}
