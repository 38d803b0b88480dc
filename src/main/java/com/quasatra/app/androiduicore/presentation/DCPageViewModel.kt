package com.quasatra.app.androiduicore.presentation

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.DCApiException
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.torlanix.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The state of one design-cloud page: its app's globals and the page the server gives for its path. */
class DCPageViewModel : ViewModel() {
    var app: QuasaTraApp? = null
    var pagePath: String = ""
    var appGlobal: AppGlobal? = null

    private val _page = MutableStateFlow<DCPageRaw?>(null)
    val page: StateFlow<DCPageRaw?> get() = _page

    private val _errorCode = MutableStateFlow<String?>(null)

    /** The error code of the last failed load (the server's status, else the failure's kind). */
    val errorCode: StateFlow<String?> get() = _errorCode

    /** Loads the page of pagePath from the server once; a failed call sets errorCode. */
    fun load() {
        val global = appGlobal ?: return
        if (_page.value != null) return
        _errorCode.value = null
        viewModelScope.launch {
            runCatching { global.infraService.getRouteRelatedConfig(pagePath) }
                .onSuccess { _page.value = it.page }
                .onFailure {
                    DCLogger.log(LogLevel.Error) { "[UICORE] page $pagePath not loaded: $it" }
                    _errorCode.value = (it as? DCApiException)?.status?.toString() ?: it.javaClass.simpleName
                }
        }
    }

    fun dismissError() {
        _errorCode.value = null
    }
}

/** The view model of a design-cloud page, one per source (screen) and page path. */
fun ComponentActivity.dcViewModels(app: QuasaTraApp, pagePath: String, sourceId: String): DCPageViewModel =
    ViewModelProvider(this)["$sourceId:$pagePath", DCPageViewModel::class.java].also {
        it.app = app
        it.pagePath = pagePath
        if (it.appGlobal == null) {
            val baseUrl = getString(R.string.api_base_url)
            it.appGlobal = AppGlobal(
                id = "app${app.shopId}",
                domain = Uri.parse(baseUrl).host ?: baseUrl,
                serverConfig = ServerConfig(ServerType.valueOf(getString(R.string.design_cloud_server_type)), baseUrl),
            )
        }
        it.load()
    }
