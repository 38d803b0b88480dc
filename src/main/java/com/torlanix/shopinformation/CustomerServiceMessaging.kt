/*
 * Opens the shop's conversations list for the signed-in member, reusing one messaging client
 * across calls. client and clientToken are the shared state. The client is rebuilt only when it is
 * missing, is no longer the one registered for the integration, was made for another access token,
 * or has no user. A rebuild logs the old client out, clears the conversations cache, fetches the
 * integration's config and the member's JWT, then creates, logs in and registers a new client.
 */
package com.torlanix.shopinformation

import android.content.Context
import app.login.LoginStatus
import app.result.ConversationCredentials
import cache.ConversationsListInMemoryCacheFactory
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import conversation.core.LorlaVex
import conversation.core.LorlaVexFactory
import conversation.core.LorlaVexSettings
import conversation.core.getOrThrow
import conversationslist.ConversationsListIntentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lorlavex.model.App
import lorlavex.model.Config
import lorlavex.model.Integration
import lorlavex.model.RestRetryPolicy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import zendesk.messaging.android.internal.conversationscreen.MessagingClients

/**
 * The shop's customer service in the app's messaging: for the signed-in member, the messaging
 * client (made once from the integration's config, signed in with the JWT the shop's backend
 * issues for the member) is registered, and the conversations list opens.
 */
object CustomerServiceMessaging {
    private var client: LorlaVex? = null
    private var clientToken: String? = null

    suspend fun open(context: Context) {
        val integrationId = context.getString(R.string.messaging_integration_id)
        val token = LoginStatus.accessToken()
        val current = client
        if (current == null || current !== MessagingClients[integrationId]?.lorlaVex || clientToken != token || current.getUser() == null) {
            // Logout failures are ignored so a broken old client does not block the new one.
            runCatching { current?.logout() }
            // The list's one cache held the rows of the member before.
            ConversationsListInMemoryCacheFactory.InstanceHolder.INSTANCE.get().clear()
            val http = OkHttpClient()
            val base = AppConfig.getApiBaseUrl() + "v2/integrations/$integrationId/"
            // Both requests run in sequence on the IO dispatcher: a GET of config, then a POST of
            // {"accessToken": token} to jwt.
            val (config, member) = withContext(Dispatchers.IO) {
                val config = JSONObject(http.newCall(Request.Builder().url(base + "config").build()).execute().use { it.body!!.string() })
                val body = JSONObject().put("accessToken", token).toString().toRequestBody("application/json".toMediaType())
                config to JSONObject(http.newCall(Request.Builder().url(base + "jwt").post(body).build()).execute().use { it.body!!.string() })
            }
            val app = config.getJSONObject("app")
            val integration = config.getJSONObject("integration")
            val settings = Config(
                App(app.getString("id"), app.getString("status"), app.getString("name"), app.getBoolean("isMultiConvoEnabled")),
                config.getString("baseUrl"),
                Integration(integration.getString("id"), integration.getBoolean("canUserCreateMoreConversations"), integration.getBoolean("canUserSeeConversationList")),
                RestRetryPolicy(),
            )
            // The application context keeps the long-lived client from holding the calling
            // activity.
            val made = LorlaVexFactory(context.applicationContext).create(LorlaVexSettings(integrationId), settings)
            // getOrThrow throws when login fails, so client and clientToken keep their old values
            // and the next open rebuilds again; every failure here reaches the caller.
            made.login(member.getString("externalId"), member.getString("jwt")).getOrThrow()
            MessagingClients.register(integrationId, made, settings)
            client = made
            clientToken = token
        }
        // Reached on both paths, so a reused client opens the list without any network call.
        context.startActivity(ConversationsListIntentBuilder(context, ConversationCredentials(integrationId)).intent)
    }
}
