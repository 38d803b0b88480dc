package com.garravio.sdk.wallet

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** A backend answer reaches the page's handler for its kind, and the final handler runs after it. */
class BaseViewModelTest {
    private fun route(response: Response<String>): List<String> {
        val seen = mutableListOf<String>()
        runBlocking {
            BaseViewModel().handleResult(
                CoroutineHelper.safeApiCall { response },
                onApiError = { seen += "api:${it.info.detail.code}:${it.walletErrorCode}" },
                onOther = { seen += "other" },
                onFinal = { seen += "final" },
                onEvent = { seen += "event:$it" },
            )
        }
        return seen
    }

    @Test
    fun routesEachAnswer() {
        assertEquals(listOf("event:ok", "final"), route(Response.success("ok")))
        val body = """{"errorCode":"DuplicatedLogin","message":"signed in elsewhere"}"""
            .toResponseBody("application/json".toMediaType())
        assertEquals(listOf("api:DuplicatedLogin:Backend", "final"), route(Response.error(409, body)))
    }
}
