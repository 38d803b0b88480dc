/*
 * Requests a multi-pass token for a project and access token from the API service and returns the
 * response as parsed by ResponseParser.
 */
package app.wallet

import api.ApiClient
import com.torlanix.data.model.multipass.MultiPassData
import network.ResponseParser

internal class MultiPassTokenRepository {
    suspend fun fetchMultiPassToken(projectId: Int, accessToken: String): MultiPassData {
        val response = ApiClient.service().getMultiPassToken(
            projectId,
            accessToken,
            "AndroidApp",
        )

        return ResponseParser.parse(response)
    }
}
