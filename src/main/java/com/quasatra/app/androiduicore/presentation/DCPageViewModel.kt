package com.quasatra.app.androiduicore.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasatra.app.morpheus.QuasaTraApp

/** The state of one design-cloud page. */
class DCPageViewModel : ViewModel() {
    var app: QuasaTraApp? = null
    var pagePath: String = ""
}

/** The view model of a design-cloud page, one per source (screen) and page path. */
fun ComponentActivity.dcViewModels(app: QuasaTraApp, pagePath: String, sourceId: String): DCPageViewModel =
    ViewModelProvider(this)["$sourceId:$pagePath", DCPageViewModel::class.java].also {
        it.app = app
        it.pagePath = pagePath
    }
