package com.quasatra.app.androiduicore.presentation

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.app.AppContext
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.model.ServerConfig
import com.torlanix.R

/** A screen's design-cloud app: the app machine (its globals, init config and scaffold) and the page path it opens on. */
class DCAppViewModel : ViewModel() {
    var app: QuasaTraApp? = null
    var pagePath: String = ""
    var appMachine: AppMachine? = null

    override fun onCleared() {
        appMachine?.let {
            it.stop()
            it.context.scaffoldRef?.stop()
        }
    }
}

/** The design-cloud app of a source (screen) and page path; its app machine starts with it. */
fun ComponentActivity.dcViewModels(app: QuasaTraApp, pagePath: String, sourceId: String): DCAppViewModel =
    ViewModelProvider(this)["$sourceId:$pagePath", DCAppViewModel::class.java].also {
        it.app = app
        it.pagePath = pagePath
        if (it.appMachine == null) {
            val baseUrl = getString(R.string.api_base_url)
            val appGlobal = AppGlobal(
                id = "app${app.shopId}",
                domain = Uri.parse(baseUrl).host ?: baseUrl,
                serverConfig = ServerConfig(ServerType.valueOf(getString(R.string.design_cloud_server_type)), baseUrl),
            )
            it.appMachine = AppMachine.create(AppContext(appGlobal.id, appGlobal))
        }
    }
