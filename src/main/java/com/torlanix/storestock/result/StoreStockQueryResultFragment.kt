/*
 * Shows the shop's store stock in a Compose view whose content reads two mutable states, stores
 * and description. onViewCreated fetches the stock with the shared OkHttp client and writes both
 * states, which recomposes the content. Until then, or after a failure, the content renders with
 * an empty list and description.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.activity.handlers.R_StringRes
import app.routing.RouteTargetActivity
import app.storestock.view.StoreStockItemsContent
import app.theme.setNyThemeContent
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.storestock.StoreStockItemData
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * The store-stock result route: the shop's stores with the stock state the server gives, in the
 * first commit's [StoreStockItemsContent] (its description over the list, or its empty page).
 */
class StoreStockQueryResultFragment : Fragment() {
    /**
     * Gson shapes for a body of the form {"data": {"description": ..., "stores": [...]}}; any
     * field may be absent and then is null.
     */
    private class Answer(val data: Result?)
    private class Result(val description: String?, val stores: List<StoreStockItemData>?)

    val stores = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val description = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.title = RouteTargetActivity.routeTitle(javaClass)
        return ComposeView(requireContext()).apply {
            setNyThemeContent {
                StoreStockItemsContent(stores.value, description.value) { }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The path is appended to the API base URL, e.g. shop 12 gives api/shops/12/storestock
        // under it.
        val url = AppConfig.getApiBaseUrl().toHttpUrl().newBuilder()
            .addPathSegments("api/shops/${AppConfig.getShopId()}/storestock")
            .build()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    TorlaNixApiClient.instance.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                        // A non-2xx reply is turned into an IOException so it takes the same toast
                        // path as a network failure.
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        Gson().fromJson(it.body!!.string(), Answer::class.java).data
                    }
                }
            } catch (e: IOException) {
                Toast.makeText(view.context, R_StringRes.alert_system_busy, Toast.LENGTH_SHORT).show()
                // Null ends the coroutine here; a reply whose data is null ends it too, without a
                // toast.
                null
            } ?: return@launch
            // Absent fields become an empty description and list.
            description.value = result.description.orEmpty()
            stores.value = result.stores.orEmpty()
        }
    }
}
