/*
 * Opens a design-cloud page from a route URL. It takes the URL's path, builds a view model for
 * that path keyed to this activity instance, and sets the home page composable as content.
 */
package com.torlanix.quasatra

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.torlanix.QuasaTraHomePage
import com.torlanix.base.router.args.QuasaTraActivityArgs
import provider.DesignCloudAppProvider
import ui.setContentWrapInsets

/** The design-cloud route: the page of its URL's path (QuasaTraActivityArgs), drawn as the home page is. */
class QuasaTraActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = QuasaTraActivityArgs(intent.extras?.getString("url").orEmpty())
        // When Uri yields no path, the whole URL string is used. For example, a URL ending in
        // /pages/sale gives /pages/sale.
        val path = Uri.parse(args.url).path ?: args.url
        // hashCode() gives each activity instance its own key.
        val viewModel = dcViewModels(DesignCloudAppProvider.get(), path, hashCode().toString())
        setContentWrapInsets { QuasaTraHomePage(mainViewModel = viewModel, hostActivity = this) }
    }
}
